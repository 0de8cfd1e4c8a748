/*
 * Binds home-page coupon cards: a discount or an amount, the usage threshold, the claim state and
 * expiry, with taps on the side button reported as child clicks. The expiry check runs after the
 * claim check, so its button text wins for expired coupons.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponListBean;

import java.util.List;

/**
 * 首页优惠券 列表适配器
 */
public class HomeCouponAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    public HomeCouponAdapter(List<CouponListBean> data) {
        super(R.layout.moudle_home_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        ImageView img_content = helper.getView(R.id.img_content); //优惠券背景
        ImageView img_get_status = helper.getView(R.id.img_get_status);
        LinearLayout ll_money = helper.getView(R.id.ll_money);
        TextView tv_coupon_money = helper.getView(R.id.tv_coupon_money); // 金额
        LinearLayout ll_zhe_kou = helper.getView(R.id.ll_zhe_kou);
        TextView tv_coupon_zhe_num = helper.getView(R.id.tv_coupon_zhe_num);
        TextView tv_coupon_type = helper.getView(R.id.tv_coupon_type); //使用门槛
        TextView tv_coupon_desc = helper.getView(R.id.tv_coupon_desc);
        TextView tv_button = helper.getView(R.id.tv_button);// 领取或者立即使用

        // Both checks use contains on the type string, so a type naming both ends with the amount
        // layout. A discount stored as 85 is shown as "8.5".
        if (item.getType().contains("discount")) { // 折扣券
            ll_money.setVisibility(View.GONE);
            ll_zhe_kou.setVisibility(View.VISIBLE);
            tv_coupon_zhe_num.setText(String.valueOf(item.getDiscount() / 10.0));
        }
        if (item.getType().contains("amount")) { // 金额券
            ll_money.setVisibility(View.VISIBLE);
            ll_zhe_kou.setVisibility(View.GONE);
            tv_coupon_money.setText(String.valueOf(item.getAmount()));
        }

        // The limit is a double, so 100 prints as "满100.0元可用"; zero or below prints "无门槛".
        double order_amount_limit = item.getOrder_amount_limit();// 使用门槛金额
        if (order_amount_limit > 0){
            tv_coupon_type.setText("满" + order_amount_limit + "元可用");
        }else {
            tv_coupon_type.setText("无门槛");
        }
        // 是否领取状态，
        if (item.getIs_get() == 1) { // 已领取
            tv_button.setText("去\n使\n用");
            img_get_status.setVisibility(View.VISIBLE);
        } else { // 未领取
            tv_button.setText("立\n即\n领\n取");
            img_get_status.setVisibility(View.GONE);
        }

        // Expiry status 1 swaps the background and overwrites the button text set above, so an
        // expired coupon reads "已过期" whether or not it was claimed. The claimed stamp still
        // follows is_get.
        int status = item.getExpire_status();
        if (status == 1){  //已过期
            img_content.setBackgroundResource(R.mipmap.bg_coupon_home_inuserd);
            tv_button.setText("已\n过\n期");
        }else {
            img_content.setBackgroundResource(R.mipmap.bg_coupon_home_used);
        }


        tv_coupon_desc.setText(item.getDesc());
        // Button taps go to the child-click listener, separately from taps on the whole card.
        helper.addOnClickListener(R.id.tv_button);
    }
}
