/*
 * Binds each goods entry of a bundle into item_pop_suit_goods2. It fills in the price, spec name,
 * goods name and count, and loads the entry's picture with GlideUtil.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailSuitList;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class TaoCanSpecAdapter extends BaseQuickAdapter<GoodsDetailSuitList, BaseViewHolder> {


    public TaoCanSpecAdapter(List<GoodsDetailSuitList> data, Context mContext) {
        super(R.layout.item_pop_suit_goods2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailSuitList item) {

        ImageView imgGoods = helper.getView(R.id.img_goods);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsNum = helper.getView(R.id.tv_goods_num);
        TextView tvGoodsSpecName = helper.getView(R.id.tv_goods_spec_name);
        TextView tv_price =  helper.getView(R.id.tv_price);
        TextView tv_market_price =  helper.getView(R.id.tv_market_price);

        // The price is shown exactly as returned, with no currency prefix added.
        tv_price.setText(item.getPrice());
        tvGoodsSpecName.setText(item.getSpec_name());
        tvGoodsName.setText(item.getGoods_name());
        // The count shows as x followed by the number; for example, goods_num 2 gives x2.
        tvGoodsNum.setText(String.valueOf("x" + item.getGoods_num()));

        GlideUtil.show(mContext,item.getImage(),imgGoods);
    }
}
