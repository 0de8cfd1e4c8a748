/*
 * Shows the goods images belonging to a coupon or promotion entry, one image per row, loading each
 * URL through GlideUtil.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponItemBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 优惠活动列表的Adapter
 */

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
    /**
     * getItemCount reads this list's size, so it must be non-null.
     */
    private List<CouponItemBean.GoodsListBean> data;
    private Context context;


    public GoodsListAdapter(List<CouponItemBean.GoodsListBean> data, Context context) {
        this.data =data;
        this.context = context;
    }

    @Override
    public GoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.shop_goods_item, parent, false);
        return new GoodsListAdapter.ViewHolder(v); // 创建ViewHolder
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.ViewHolder holder, int position) {
        String upImg = data.get(position).getImage_url();
        // Clearing the drawable when there is no URL stops a recycled row from showing the
        // previous goods image.
        if (AndroidUtils.isNotEmpty(upImg)) {
            GlideUtil.show(context, upImg, holder.imgGoods);
        } else {
            holder.imgGoods.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.imgGoods);
        }
    }
}
