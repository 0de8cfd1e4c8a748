/*
 * Binds an order's goods into rows of layout_order_list_detail. Each row shows the goods image and
 * labels picked from GoodsBean fields: a tag for zero-price goods, a new-customer tag, a points
 * tag for goods_type 3 and an estimated shipping text for goods_type 4. Before display, the first
 * entry whose spec id is -1 is dropped. The goods name and the use-location link appear only when
 * the list holds exactly one item. Row clicks go to an OnItemClickListener set after construction.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.dialog.DxUsedDialog;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListGoodsdapter extends RecyclerView.Adapter<OrderListGoodsdapter.ViewHolder> {
    Context context;
    List<GoodsBean> data;
    private OnItemClickListener mItemClickListener;

    /**
     * The constructor passes the caller's list through setBeans, so that same list object loses
     * its spec -1 entry and becomes data.
     */
    public OrderListGoodsdapter(Context context, List<GoodsBean> data) {
        this.context = context;
        this.data = data;
        setBeans(data);
    }

    public void setBeans(List<GoodsBean> beans) {

        // The loop removes only the first goods with spec id -1 and then breaks. Continuing a
        // for-each over the list after remove could throw ConcurrentModificationException, so any
        // later -1 entry stays.
        for (GoodsBean bean : beans) {
            //规格 id 为 -1 的商品从数据源中移除
            if (bean.getGoods_spec_id() == -1) {
                beans.remove(bean);
                break;
            }
        }
        this.data = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_list_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GoodsBean bean = data.get(position);
        // The zero-price tag shows only when price is 0 and the goods is neither goods_type 3 nor
        // marked is_pj 1, so a points item or an is_pj item at price 0 stays untagged.
        if (bean.getPrice() == 0 && (bean.getGoods_type() != 3 && bean.getIs_pj() != 1)) {
            holder.is_zengpin_img.setVisibility(View.VISIBLE);
        } else {
            holder.is_zengpin_img.setVisibility(View.GONE);
        }

        // The size check is on the whole list, so with two or more goods every row hides its name
        // and leaves tv_used_desc as it was.
        if (data.size() == 1) {
            //单个商品，显示商品名称
            holder.tvGoodsName.setVisibility(View.VISIBLE);
            String goods_name = bean.getGoods_name();
            if (AndroidUtils.isNotEmpty(goods_name)) {
                holder.tvGoodsName.setText(goods_name);
            }
            // The use-location link needs a virtual_goods_use_address with status 1; tapping it
            // opens a DxUsedDialog showing that address's message.
            if (bean.getVirtual_goods_use_address() != null && bean.getVirtual_goods_use_address().getStatus() == 1) {
                //显示 使用地点和方式
                holder.tv_used_desc.setVisibility(View.VISIBLE);
            } else {
                holder.tv_used_desc.setVisibility(View.GONE);
            }
            holder.tv_used_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DxUsedDialog(context, bean.getVirtual_goods_use_address().getMessage()).show();
                }
            });
        } else {
            //多个商品不显示商品名称
            holder.tvGoodsName.setVisibility(View.GONE);
        }

        List<String> labs = new ArrayList<>();
        PromotionBean promotionBean = bean.getPromotion();
        int is_new_customer = 0;
        // Without a promotion, is_new_customer stays 0 and the new-customer tag is hidden.
        if (promotionBean != null) {
            labs = promotionBean.getLabels();
            is_new_customer = promotionBean.getIs_new_customer();
        }

        //新用户专享
        if (is_new_customer == 1) {
            holder.imgLab.setVisibility(View.VISIBLE);
        } else {
            holder.imgLab.setVisibility(View.GONE);
        }

        if (bean.getGoods_type() == 3) {
            holder.tv_points_label.setVisibility(View.VISIBLE);
        } else {
            holder.tv_points_label.setVisibility(View.GONE);
        }

        // A presell delivery day count of 0 or less hides the text; 7 days, for example, reads
        // 约7发货.
        if (bean.getGoods_type() == 4 && bean.getPresell_delivery_day() > 0) {
            holder.tv_goods_type_four.setText("约" + bean.getPresell_delivery_day() + "发货");
            holder.tv_goods_type_four.setVisibility(View.VISIBLE);
        } else {
            holder.tv_goods_type_four.setVisibility(View.GONE);

        }


        String image = bean.getImage();

        GlideUtil.show(context, image, holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Counts the rows left in data after setBeans has removed the spec -1 entry.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_used_desc;
        ImageView imgLab;
        TextView tv_goods_type_four;
        TextView tv_points_label;
        TextView tvGoodsName;
        RelativeLayout is_zengpin_img;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imgLab = itemView.findViewById(R.id.imgLab);
            tv_points_label = itemView.findViewById(R.id.tv_points_label);
            tv_used_desc = itemView.findViewById(R.id.tv_used_desc);
            tv_goods_type_four = itemView.findViewById(R.id.tv_goods_type_four);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            is_zengpin_img = itemView.findViewById(R.id.is_zengpin_img);


            // Every row click passes the clicked view with the fixed arguments 0 and an empty
            // string, not the row position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, 0, "");
                    }

                }
            });
        }
    }

    /**
     * Clicks made before a listener is set are ignored by the null check in the row handler.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
