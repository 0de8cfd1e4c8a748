/*
 * Binds a brand-wide coupon row for CouponNewsAdapter that carries no goods item. It fills the
 * title, the threshold text and the discount or amount face. The validity line is built either
 * from valid_days or from the start and end timestamps.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponNewsAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;

public class CouponNewBrand extends BaseItemProvider<CouponSchemeListBean,BaseViewHolder> {
    @Override
    public int viewType() {
        // Routes items of the brand-goods type in CouponNewsAdapter to this provider.
        return CouponNewsAdapter.ITEM_BRAND_GOODS;
    }

    @Override
    public int layout() {
        return R.layout.item_coupon_normal_new;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponSchemeListBean data, int position) {
        final RelativeLayout rlRightBg = helper.getView(R.id.rl_right_bg);
        final TextView tvTitle = helper.getView(R.id.tv_title);
        final TextView tvTime = helper.getView(R.id.tv_time);
        final TextView tvDesc = helper.getView(R.id.tv_desc);
        final TextView tvMoney = helper.getView(R.id.tv_money);
        final TextView tvDiscount = helper.getView(R.id.tv_discount);
        final LinearLayout llMoney = helper.getView(R.id.ll_money);

        double orderAmountLimt = data.getOrder_amount_limit();
        int orderGoodsLimit = data.getOrder_goods_limit();



        tvTitle.setText(data.getTitle());

        // The no-threshold text is shown only when both limits are zero.
        if(orderAmountLimt==0 && orderGoodsLimit==0){
            tvDesc.setText("无门槛");
        }else {
            // Both checks run, so if both limits are positive the item-count text (for example
            // "满3件可用") overwrites the amount text.
            if(orderAmountLimt>0) {
                tvDesc.setText("满" + orderAmountLimt +"元可用");
            }

            if(orderGoodsLimit>0) {
                tvDesc.setText("满" + orderGoodsLimit +"件可用");
            }
        }

        // This row uses the plain "discount" and "amount" types, unlike the "single_" types of the
        // goods rows; a discount of 85 shows as "8.5折".
        if(data.getType().equals("discount")) {
            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_2);
            llMoney.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(data.getDiscount()/10.0+"折");
        }else if(data.getType().equals("amount")){
            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_1);
            llMoney.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);
            tvMoney.setText(data.getAmount());
        }

        // Both timestamps are cut before valid_days is checked, so they must be non-null and at
        // least ten characters long on every item; "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        String start_time = data.getStart_time().substring(0,10);
        String end_time = data.getEnd_time().substring(0,10);

        // Dashes become dots, so the range reads "yyyy.MM.dd-yyyy.MM.dd".
        String start = start_time.replaceAll("-",".");
        String end = end_time.replaceAll("-",".");

        // A positive valid_days takes precedence over the date range.
        if(data.getValid_days()>0) {
            tvTime.setText("自领取之日起"+String.valueOf(data.getValid_days())+"天有效");
        }else {
            tvTime.setText(start + "-" + end);
        }
    }

}
