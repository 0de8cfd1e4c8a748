/*
 * Shows each third-party payment option in item_pay_type with its title, an icon chosen from the
 * option's name, and a checked or unchecked mark. Selection lives in each item's isCheck flag.
 * Changing the selection means updating the items and rebinding, because the adapter only reflects
 * the flag.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.ThirdPayListBean;

import java.util.List;

public class RecharPayTypeAdapter extends BaseQuickAdapter<ThirdPayListBean,BaseViewHolder> {
    public RecharPayTypeAdapter(List<ThirdPayListBean> data) {
        super(R.layout.item_pay_type,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThirdPayListBean item) {
        ImageView imgPayType = holder.getView(R.id.img_pay_type);
        ImageView checkPayType = holder.getView(R.id.checkPayType);
        holder.setText(R.id.tv_pay_name,item.getTitle());
        // getName must be non-null. Any name containing "weixin" gets cz_wx, and every other name,
        // including ones not recognised, falls back to cz_zfb.
        if(item.getName().contains("weixin")){
            imgPayType.setImageResource(R.mipmap.cz_wx);
        }else {
            imgPayType.setImageResource(R.mipmap.cz_zfb);
        }

        // Both states set an image, so a recycled row never keeps the previous option's mark.
        if(item.isCheck()){
            checkPayType.setImageResource(R.mipmap.cz_check);
        }else {
            checkPayType.setImageResource(R.mipmap.cz_uncheck);
        }

    }
}
