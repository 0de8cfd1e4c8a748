/*
 * Binds coupon cards for a themed page, capped at three: amount or discount value, use threshold,
 * description, and a state button for expired, taken or available coupons. The card's background,
 * button text and color change with its expiry and claim state.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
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
 * 专题
 */

public class SeoCouponAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    public SeoCouponAdapter(List<CouponListBean> data) {
        super(R.layout.item_seo_coupon, data);
    }

    /**
     * Shows at most the first three coupons, e.g. 5 in the list gives 3 rows and 2 gives 2.
     */
    @Override
    public int getItemCount() {
        if (mData.size() >= 3) {
            return 3;
        }
        return mData.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        ImageView imgBackground=helper.getView(R.id.img_content);
        ImageView imgGetStatus=helper.getView(R.id.img_get_status);

        LinearLayout llCouponMoney = helper.getView(R.id.ll_money);
        TextView tvCouponMoney = helper.getView(R.id.tv_coupon_money);

        LinearLayout llCouponDiscount = helper.getView(R.id.ll_zhe_kou);
        TextView tvCouponDiscount = helper.getView(R.id.tv_coupon_zhe_num);

        TextView tvCouponLimit = helper.getView(R.id.tv_coupon_type);
        TextView tvCouponGoodsName = helper.getView(R.id.tv_coupon_desc);

        TextView tvCouponBtn=helper.getView(R.id.tv_button_get);

        tvCouponGoodsName.setText(item.getDesc());
        // Type is matched by substring; a discount is shown as discount / 10.0, e.g. 85 gives 8.5.
        // If a type contains both words, the amount check runs last and its layout wins.
        if(item.getType().contains("discount")){
            llCouponMoney.setVisibility(View.INVISIBLE);
            llCouponDiscount.setVisibility(View.VISIBLE);
            tvCouponDiscount.setText(String.valueOf(item.getDiscount()/10.0));
        }
        if(item.getType().contains("amount")){
            llCouponMoney.setVisibility(View.VISIBLE);
            llCouponDiscount.setVisibility(View.GONE);
            tvCouponMoney.setText(String.valueOf(item.getAmount()));
        }

        double orderLimit = item.getOrder_amount_limit();
        // The limit is a double, so 100 prints as 满100.0元可用; zero or below shows 无门槛.
        if (orderLimit > 0d) {
            tvCouponLimit.setText("满" + orderLimit + "元可用");
        } else {
            tvCouponLimit.setText("无门槛");
        }

        // Expired coupons (status 1) get the grey look and hide the status image; the rest are
        // orange and show the status image only once taken (is_get 1). Newlines stack the button
        // text one character per line.
        if (item.getExpire_status()==1){
            imgBackground.setBackgroundResource(R.mipmap.bg_coupon_home_inuserd);
            tvCouponBtn.setText("已\n过\n期");
            tvCouponBtn.setTextColor(Color.parseColor("#666666"));
            imgGetStatus.setVisibility(View.GONE);
        }else {
            imgBackground.setBackgroundResource(R.mipmap.bg_coupon_home_used);
            tvCouponBtn.setTextColor(Color.parseColor("#FA6400"));
            if (item.getIs_get()==1){
                tvCouponBtn.setText("已\n领\n取");
                imgGetStatus.setVisibility(View.VISIBLE);
            }else {
                tvCouponBtn.setText("立\n即\n领\n取");
                imgGetStatus.setVisibility(View.GONE);
            }
        }

    }
}
