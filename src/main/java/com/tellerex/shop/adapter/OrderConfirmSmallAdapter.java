/*
 * Lists the goods of one order package, each in an item_order_goods_small row, for the nested list
 * built by OrderConfirmBigAdapter. Each bind sets the image, title and quantity, a price in money
 * or in points, a gift tag, label images and up to two text tags, and makes the image open the
 * item's url.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.NewGoodsListBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class OrderConfirmSmallAdapter extends RecyclerView.Adapter<OrderConfirmSmallAdapter.MyViewHolder> {
    private List<NewGoodsListBean.ListBean> dataList;
    private Context context;
    private boolean isShowBottom;

    /**
     * Keeps the given list itself; the outer adapter passes in each package's list.
     */
    public OrderConfirmSmallAdapter(Context context, List<NewGoodsListBean.ListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_goods_small, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final NewGoodsListBean.ListBean listBean = dataList.get(position);


        GlideUtil.show(context, listBean.getImage(), holder.round_img);
        holder.tv_goods_name.setText(listBean.getTitle());
        // The spec line is always hidden in these rows.
        holder.tv_spec_name.setVisibility(View.GONE);
        // For example, a num of 2 gives x2.
        holder.tv_goods_num.setText("x" + listBean.getNum());
        // Goods of type 3 are priced in points. A zero price shows only the points, such as 100积分,
        // and a non-zero price adds the money part: 积分+, then the changeDouble2 result, then 元.
        // Other types show ¥ followed by the price.
        if (listBean.getGoods_type() == 3) {
            // This is an exact comparison with zero, so only a price of exactly 0 counts as
            // points-only.
            if (listBean.getPrice() == 0.00) {
                holder.tv_price.setText(listBean.getPoints() + "积分");
            } else {
                holder.tv_price.setText(listBean.getPoints() + "积分+" + AndroidUtils.changeDouble2(listBean.getPrice()) + "元");
            }
        } else {
            holder.tv_price.setText("¥" + AndroidUtils.changeDouble2(listBean.getPrice()));
        }

        //是否有赠品
        if (listBean.getPrice() == 0.00 && listBean.getGoods_type() != 3 && listBean.getIs_pj() != 1) {
            // The gift tag shows only for a zero price on goods that are neither type 3 nor is_pj
            // 1.
            holder.tv_gift_goods.setVisibility(View.VISIBLE);
        } else {
            holder.tv_gift_goods.setVisibility(View.GONE);
        }


        // Without a promotion, both label lists stay null, which hides the new-user label and the
        // tag layout below.
        PromotionBean promotionBean = listBean.getPromotion();
        List<String> labs = null;           //标签
        List<String> init_labels = null;    //新的三个标签
        if (promotionBean != null) {
            labs = promotionBean.getLabels();
            init_labels = promotionBean.getInit_labels();
        }

        //处理判断特殊标签
        if (promotionBean != null && promotionBean.getIs_presell() == 1) {
            holder.imgLabFactory.setVisibility(View.VISIBLE);
        }


        // The scan stops at the first 新人专享 (new-user only) label and shows the image; an empty or
        // missing list hides the image.
        if (labs != null && labs.size() > 0) {
            for (String item : labs) {
                if (item.equals("新人专享")) {
                    holder.imgLabNews.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            holder.imgLabNews.setVisibility(View.GONE);
        }


        // One label fills the first tag and two or three labels fill the first two, so a third
        // label is never shown. With more than three labels only the first two are shown.
        if (init_labels != null && init_labels.size() > 0) {
            if (init_labels.size() == 1) {
                holder.img_tag_1.setVisibility(View.VISIBLE);
                holder.ll_tag.setVisibility(View.VISIBLE);
                holder.img_tag_1.setText(init_labels.get(0));
                holder.img_tag_2.setVisibility(View.GONE);
            } else {
                holder.img_tag_1.setVisibility(View.VISIBLE);
                holder.ll_tag.setVisibility(View.VISIBLE);
                holder.img_tag_1.setText(init_labels.get(0));

                holder.img_tag_2.setVisibility(View.VISIBLE);
                holder.ll_tag.setVisibility(View.VISIBLE);
                holder.img_tag_2.setText(init_labels.get(1));
            }
        } else {
            holder.ll_tag.setVisibility(View.GONE);
        }


        // The listener is replaced on every bind, so it always uses the current listBean.
        holder.round_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries only the item's url parsed as a Uri, with no target class
                // set.
                Intent intent = new Intent();
                intent.setData(Uri.parse(listBean.getUrl()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView round_img;               //商品图片
        TextView tv_goods_name;            //商品名称
        TextView tv_spec_name;             //商品规格
        TextView tv_goods_num;             //商品数量
        TextView tv_price;
        TextView tv_gift_goods;
        ImageView imgLabNews;
        ImageView imgLabFactory;

        LinearLayout ll_tag;
        TextView img_tag_1;
        TextView img_tag_2;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            round_img = view.findViewById(R.id.round_img);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_spec_name = view.findViewById(R.id.tv_spec_name);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tv_price = view.findViewById(R.id.tv_price);
            tv_gift_goods = view.findViewById(R.id.tv_gift_goods);
            imgLabNews = view.findViewById(R.id.imgLabNews);
            imgLabFactory = view.findViewById(R.id.imgLabFactory);

            ll_tag = view.findViewById(R.id.ll_tag);
            img_tag_1 = view.findViewById(R.id.img_tag_1);
            img_tag_2 = view.findViewById(R.id.img_tag_2);
        }
    }


}
