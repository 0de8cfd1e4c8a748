/*
 * Lists coupon reward records with their title, status name and payment time, plus a description
 * chosen from the status.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.DffCouponBean;

import java.util.List;

public class DffCouponAdapter extends BaseQuickAdapter<DffCouponBean.ListBean, BaseViewHolder> {

    public DffCouponAdapter(List<DffCouponBean.ListBean> data) {
        super(R.layout.item_my_dff_jli, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DffCouponBean.ListBean item) {
        helper.setText(R.id.tv_coupon_name, item.getTitle());
        helper.setText(R.id.tv_order_status, item.getStatus_name());
        helper.setText(R.id.tv_pay_time, item.getPayment_time());

        // Only the exact status "待发放" gets the will-be-issued text; every other status, including
        // unknown ones, gets the after-sale text. A null status_name throws here.
        if (item.getStatus_name().equals("待发放")) {
            helper.setText(R.id.tv_desc, "订单收货后将发放到您的优惠券中");
        } else {
            helper.setText(R.id.tv_desc, "订单已售后，优惠券将不能发放到您的账户");
        }
    }
}
