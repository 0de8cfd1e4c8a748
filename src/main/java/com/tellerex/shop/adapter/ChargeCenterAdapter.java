/*
 * Binds recharge amount options to a grid of cards. Each card shows the amount, an optional coupon
 * description and a checked or unchecked style. Clicking and changing the checked flag happen
 * outside this adapter, which only turns each bean's isChecked value into a background drawable
 * and text colors.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.ChargeBean;

import java.util.List;

public class ChargeCenterAdapter extends BaseQuickAdapter<ChargeBean.ResultBean.MoneySetBean, BaseViewHolder> {
    public ChargeCenterAdapter(List<ChargeBean.ResultBean.MoneySetBean> data) {
        super(R.layout.charge_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean.ResultBean.MoneySetBean item) {
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvChoose = helper.getView(R.id.tv_choose);
        TextView tvYuan = helper.getView(R.id.tv_yuan);
        TextView tvCouponDesc = helper.getView(R.id.tv_coupon_desc);
        RelativeLayout layoutItem = helper.getView(R.id.rlItem);
        tvMoney.setText(item.getAmount());
        // An empty or null coupon description removes the view with GONE, so options without
        // coupons take no space.
        if (!TextUtils.isEmpty(item.getCoupon_count_desc())) {
            tvCouponDesc.setText(item.getCoupon_count_desc());
            tvCouponDesc.setVisibility(View.VISIBLE);
        } else {
            tvCouponDesc.setVisibility(View.GONE);

        }

        // The tvChoose label depends only on position: the first card shows it and every other
        // card hides it, whether or not that first card is checked.
        if (helper.getLayoutPosition() == 0) {
            tvChoose.setVisibility(View.VISIBLE);

        } else {
            tvChoose.setVisibility(View.GONE);
        }
        // The checked state swaps the card background and gives all three text views the same
        // color. Each branch sets every one of these values, so a recycled card cannot keep the
        // state of the card it showed before.
        if(item.isChecked()){
            layoutItem.setBackgroundResource(R.drawable.chagre_shape_corner_click);
            tvCouponDesc.setTextColor(Color.parseColor("#E4007C"));
            tvMoney.setTextColor(Color.parseColor("#E4007C"));
            tvYuan.setTextColor(Color.parseColor("#E4007C"));
        }else {
            layoutItem.setBackgroundResource(R.drawable.chagre_shape_corner);
            tvCouponDesc.setTextColor(Color.parseColor("#1D2129"));
            tvMoney.setTextColor(Color.parseColor("#1D2129"));
            tvYuan.setTextColor(Color.parseColor("#1D2129"));
        }
    }
}
