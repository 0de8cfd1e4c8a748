/*
 * Lists goods for new users in a RecyclerView using item_goods_across_result rows. The adapter
 * starts with an empty list, so it shows no rows until setData replaces the list and refreshes
 * every row. Each bind fills the name, spec, price and images, adds a fixed 新人专享 (new-user only)
 * tag, shows the presale and stock state, and sets a row tap that opens GoodsDeatilActivityTwo for
 * the item.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.bean.NewComersBean;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsComerGoodsAdapter extends RecyclerView.Adapter<NewsComerGoodsAdapter.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    Context context;
    List<NewComersBean.GoodsListBean> data;
    String up_img_sales;

    public NewsComerGoodsAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getItemCount return 0 before setData is called.
        data = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying its entries, then redraws all rows with
     * notifyDataSetChanged.
     */
    public void setData(List<NewComersBean.GoodsListBean> data, String up_img_sales) {
        this.data = data;
        this.up_img_sales = up_img_sales;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not with the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_across_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewComersBean.GoodsListBean goodsListBean = data.get(position);
        String finalGoods_id = null;
        // These views are set the same way for every row, whatever the item.
        holder.img_add_cart.setVisibility(View.VISIBLE);
        holder.tv_spec_name.setText(goodsListBean.getSpec_name());
        holder.ll_tag.setVisibility(View.VISIBLE);
        holder.img_tag_1.setVisibility(View.VISIBLE);
        holder.img_tag_1.setText("新人专享");

        if (goodsListBean != null) {
            String Image = goodsListBean.getImage();
            String goods_name = goodsListBean.getGoods_name();
            holder.tv_goods_name.setText(goods_name);
            // The goods_spec_id is turned into text by concatenation; for example, 125 becomes
            // "125". This is the value later sent as the goods_id extra.
            finalGoods_id = "" + goodsListBean.getGoods_spec_id();
            String price_market = goodsListBean.getPrice_market();
            String price = goodsListBean.getPrice();
            // Only goods_type 4 with a positive presell_delivery_day shows the hint; for example,
            // 7 gives 约7天发货 (ships in about 7 days). All other rows hide it.
            if (goodsListBean.getGoods_type() == 4 && goodsListBean.getPresell_delivery_day() > 0) {
                holder.tv_goods_type_four.setText("约" + goodsListBean.getPresell_delivery_day() + "天发货");
                holder.tv_goods_type_four.setVisibility(View.VISIBLE);
            } else {
                holder.tv_goods_type_four.setVisibility(View.GONE);
            }


            // With an empty price the view is cleared, so a recycled row does not show another
            // item's price.
            if (AndroidUtils.isNotEmpty(price)) {
                holder.tv_price.setText(MathUtils.subStringZero(price));
            } else {
                holder.tv_price.setText("");
            }

            AndroidUtils.isNotEmpty(price_market);

            GlideUtil.show(context, Image, holder.round_img);
            // The corner image is loaded and shown only when its string is non-empty; otherwise
            // the view is hidden.
            if (!TextUtils.isEmpty(goodsListBean.getCorner_image())) {
                GlideUtil.show(context, goodsListBean.getCorner_image(), holder.img_corner);
                holder.img_corner.setVisibility(View.VISIBLE);
            } else {
                holder.img_corner.setVisibility(View.GONE);
            }

            // A has_real_storage of 0 shows the sold-out image and the img_item_cart icon.
            // Otherwise the sold-out image is made INVISIBLE, which keeps its space, and the
            // img_across_shop icon is used.
            if (goodsListBean.getHas_real_storage() == 0) {
                holder.img_sell_over.setVisibility(View.VISIBLE);
                holder.img_add_cart.setImageResource(R.mipmap.img_item_cart);
            } else {
                holder.img_sell_over.setVisibility(View.INVISIBLE);
                holder.img_add_cart.setImageResource(R.mipmap.img_across_shop);
            }


            // With a non-empty id, a tap opens the detail screen. Otherwise a short toast saying
            // no goods id was found appears while the row binds, and no new row listener is set.
            if (AndroidUtils.isNotEmpty(finalGoods_id)) {
                // A final copy is needed because the anonymous listener can only capture
                // effectively final locals, and finalGoods_id is assigned twice.
                final String finalGoods_id1 = finalGoods_id;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, GoodsDeatilActivityTwo.class)
                                .putExtra("goods_id", finalGoods_id1));
                    }
                });
            } else {
                ToastUtils.showShortToast(context, "未获取到商品id");
            }

        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 定义一个内部类继承ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView round_img;               //商品图片
        ImageView img_sell_over;           //售罄图片
        ImageView img_corner;    //标签
        TextView tv_goods_name;            //商品名称
        TextView tv_spec_name;
        TextView tv_price;                 //商品价格
        TextView tv_market_price;          //商城价格
        LinearLayout ll_tag;               //标签
        TextView img_tag_1;
        TextView img_tag_2;
        ImageView img_add_cart;//购物车
        TextView tv_goods_type_four;//预售发货天数

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            round_img = itemView.findViewById(R.id.round_img);
            img_sell_over = itemView.findViewById(R.id.img_sell_over);
            img_corner = itemView.findViewById(R.id.img_corner);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_spec_name = itemView.findViewById(R.id.tv_spec_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_market_price = itemView.findViewById(R.id.tv_market_price);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            img_tag_1 = itemView.findViewById(R.id.img_tag_1);
            img_tag_2 = itemView.findViewById(R.id.img_tag_2);
            img_add_cart = itemView.findViewById(R.id.img_add_cart);
            tv_goods_type_four = itemView.findViewById(R.id.tv_goods_type_four);
        }
    }

}
