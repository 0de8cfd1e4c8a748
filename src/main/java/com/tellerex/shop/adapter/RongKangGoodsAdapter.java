/*
 * Fills each 荣康购 goods row in item_rk_goods with the item's image URL, name and price.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.RongKangGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 荣康购 goods
 *
 */
public class RongKangGoodsAdapter extends BaseQuickAdapter<RongKangGoodsBean.ListDTO , BaseViewHolder> {
    public RongKangGoodsAdapter(List<RongKangGoodsBean.ListDTO> data){
        super(R.layout.item_rk_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RongKangGoodsBean.ListDTO item) {

        ImageView img_goods = holder.getView(R.id.img_goods);
        TextView goods_name = holder.getView(R.id.goods_name);
        TextView tv_price = holder.getView(R.id.tv_price);

        // The image is loaded from getImage_url with the adapter's mContext.
        GlideUtil.show(mContext, item.getImage_url(), img_goods);

        goods_name.setText(item.getName());
        // The price string is shown as received, without the subStringZero formatting the other
        // goods adapters apply.
        tv_price.setText(item.getPrice());
    }
}
