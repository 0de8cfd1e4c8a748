/*
 * Binds one month row of the purchase calendar using the item_buy_help layout, which
 * BuyHelperAdapter also uses. Each row shows a title, a summary of goods count and amount spent,
 * and an assistant icon shown only when has_promotion is 1. BuyCalendarAdapter attaches the click
 * handling.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuyCalendarBean;

import java.util.List;

public class BuyCalendarMonthAdapter extends BaseQuickAdapter<BuyCalendarBean.ListBean.MonthListBean, BaseViewHolder> {
    public BuyCalendarMonthAdapter(List<BuyCalendarBean.ListBean.MonthListBean> data) {
        super(R.layout.item_buy_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCalendarBean.ListBean.MonthListBean item) {

        //图标
        ImageView imgAssistant = helper.getView(R.id.img_buy_assistant);
        //标题
        helper.setText(R.id.tv_buy_title, item.getTitle());
        //介绍
        helper.setText(R.id.tv_buy_desc, "共购买" + item.getGoods_count() + "样商品，花费" + item.getGoods_amount() + "元");
        //是否有优惠
        if (item.getHas_promotion() == 1) {
            // Both branches set the icon's visibility, so a recycled row never keeps the icon from
            // an earlier month.
            imgAssistant.setVisibility(View.VISIBLE);
        } else {
            imgAssistant.setVisibility(View.GONE);
        }

    }


}
