/*
 * Shows coupon-applicable goods in a RecyclerView built from layout_coupon_goods_item rows.
 * onCreateViewHolder inflates a row, ViewHolder caches its five views, and onBindViewHolder fills
 * the image, price, name and stock state from the list given to the constructor. Tapping a row
 * opens GoodsDeatilActivityTwo. Tapping the cart icon goes to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.pojo.CouponGoodsListBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CouponGoodsAdapter extends RecyclerView.Adapter<CouponGoodsAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; it must be non-null for getItemCount, and changes to it need
     * a RecyclerView notify call to appear.
     */
    private List<CouponGoodsListBean.ResultBean.ListBean> data;
    private Context context;
    private OnMyItemClickListener mItemClickListener;

    public CouponGoodsAdapter(List<CouponGoodsListBean.ResultBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String logoUrl = data.get(position).getImage();
        // The price is concatenated into text before the ¥ prefix is added, so a numeric price of
        // 12.5 displays as ¥12.5.
        String price = data.get(position).getPrice() + "";
        String name = data.get(position).getGoods_name();
        if (AndroidUtils.isNotEmpty(logoUrl)) {
            GlideUtil.show(context, logoUrl, holder.imgGoods);
        }
        if (AndroidUtils.isNotEmpty(price))
            holder.tvPrice.setText("¥"+price);
        if (AndroidUtils.isNotEmpty(name))
            holder.tvTitle.setText(name);
        // A has_real_storage of 0 shows the sold-out overlay with the img_item_cart icon; any
        // other value hides the overlay with INVISIBLE, which keeps its space, and uses
        // img_across_shop.
        if (data.get(position).getHas_real_storage() == 0) {
            holder.img_add_cart.setImageResource(R.mipmap.img_item_cart);
            holder.img_sell_over.setVisibility(View.VISIBLE);
        } else {
            holder.img_add_cart.setImageResource(R.mipmap.img_across_shop);
            holder.img_sell_over.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spec id is sent under the goods_id extra, converted to a string.
                int id = data.get(position).getGoods_spec_id();
                Intent intent = new Intent(context, GoodsDeatilActivityTwo.class);
                intent.putExtra("goods_id", String.valueOf(id));
                context.startActivity(intent);
            }
        });
        holder.img_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // An empty string goes first and the bind-time position fills both integer
                    // arguments; if no listener is set, the tap is ignored.
                    mItemClickListener.onItemClick("",position,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row views once per holder so binding does no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgGoods, img_sell_over, img_add_cart;
        private TextView tvPrice, tvTitle;

        public ViewHolder(View view) {
            super(view);
            imgGoods = view.findViewById(R.id.imgGoods);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            img_add_cart = view.findViewById(R.id.img_add_cart);
            img_sell_over = view.findViewById(R.id.img_sell_over);
        }
    }

    public void setOnItemClickListener(OnMyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
