/*
 * Binds each coupon-center row from a CouponSchemeListBean into the item_coupon_center layout.
 * convert sets the threshold title, then chooses between a remote image and a type icon. It styles
 * the row by coupon type, "discount" or "amount", and shows a claim or a use button according to
 * getIs_get, then fills the dates and description. The four button ids are registered as
 * child-click targets, so claiming and using are handled by whoever owns the adapter.
 */
package com.tellerex.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CouponCenterAdapter extends BaseQuickAdapter<CouponSchemeListBean, BaseViewHolder> {

    public CouponCenterAdapter(List<CouponSchemeListBean> data) {
        super(R.layout.item_coupon_center, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CouponSchemeListBean item) {
        RelativeLayout rl_right_bg = helper.getView(R.id.rl_right_bg);
        ImageView imgGoods = helper.getView(R.id.img_goods);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvAmoutGet = helper.getView(R.id.btn_amout_get);
        TextView btnAmoutUsed = helper.getView(R.id.btn_amout_used);

        TextView tvDiscGet = helper.getView(R.id.btn_discount_get);
        TextView btnDiscountUsed = helper.getView(R.id.btn_discount_used);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        ImageView tv_coupon_type = helper.getView(R.id.tv_coupon_type);
        ImageView img_get_status = helper.getView(R.id.img_get_status);
        LinearLayout ll_money = helper.getView(R.id.ll_money);

        // A positive limit is concatenated as a double, so a limit of 100 shows as 满100.0元可用; zero
        // or a negative value shows the no-threshold label.
        double order_money = item.getOrder_amount_limit();
        if (order_money > 0) {
            tvTitle.setText("满"+ order_money+"元可用");
        } else {
            tvTitle.setText("无门槛");
        }
        String image_url = item.getImage_url();
        // INVISIBLE rather than GONE keeps both the picture and the type icon taking up space, so
        // the row layout is the same with or without an image.
        if (!TextUtils.isEmpty(image_url)){
            imgGoods.setVisibility(View.VISIBLE);
            tv_coupon_type.setVisibility(View.INVISIBLE);
            GlideUtil.show(mContext,image_url,imgGoods);
        } else {
            imgGoods.setVisibility(View.INVISIBLE);
            tv_coupon_type.setVisibility(View.VISIBLE);
        }
        // getType must be non-null because equals is called on it; any type other than these two
        // skips both branches and sets none of the background, button or badge views.
        if (item.getType().equals("discount")) {
            rl_right_bg.setBackgroundResource(R.mipmap.img_coupon_2);
            ll_money.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);
            tv_coupon_type.setImageResource(R.mipmap.img_coupon_manzhe);
            // The stored discount is divided by ten, so 85 becomes 8.5 and the label reads 8.5折.
            double mdiscount = item.getDiscount()/10.0;
            System.out.println(mdiscount);
            tvDiscount.setText(mdiscount + "折");
            // An is_get of 1 shows the received badge and the discount use button; any other value
            // shows only the discount claim button. Each branch sets all four buttons because row
            // views are reused.
            if(item.getIs_get()==1){
                img_get_status.setVisibility(View.VISIBLE);
                img_get_status.setImageResource(R.mipmap.manzhe_get);
                btnAmoutUsed.setVisibility(View.GONE);
                tvAmoutGet.setVisibility(View.GONE);
                tvDiscGet.setVisibility(View.GONE);
                btnDiscountUsed.setVisibility(View.VISIBLE);
            }else{
                img_get_status.setVisibility(View.GONE);
                btnAmoutUsed.setVisibility(View.GONE);
                tvAmoutGet.setVisibility(View.GONE);
                tvDiscGet.setVisibility(View.VISIBLE);
                btnDiscountUsed.setVisibility(View.GONE);
            }
        } else if (item.getType().equals("amount")) {
            rl_right_bg.setBackgroundResource(R.mipmap.img_coupon_1);
            ll_money.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);
            tv_coupon_type.setImageResource(R.mipmap.img_coupon_manjian);
            tvMoney.setText(item.getAmount());
            // Same held/not-held split as the discount case, but with the amount buttons and the
            // manjian badge.
            if (item.getIs_get() == 1) {
                btnAmoutUsed.setVisibility(View.VISIBLE);
                tvAmoutGet.setVisibility(View.GONE);
                tvDiscGet.setVisibility(View.GONE);
                btnDiscountUsed.setVisibility(View.GONE);
                img_get_status.setVisibility(View.VISIBLE);
                img_get_status.setImageResource(R.mipmap.manjian_get);
            } else {
                img_get_status.setVisibility(View.GONE);
                btnAmoutUsed.setVisibility(View.GONE);
                tvAmoutGet.setVisibility(View.VISIBLE);
                tvDiscGet.setVisibility(View.GONE);
                btnDiscountUsed.setVisibility(View.GONE);
            }
        }

        // Both times must have at least ten characters or substring throws; for a yyyy-MM-dd
        // prefix the dashes become dots, giving yyyy.MM.dd-yyyy.MM.dd.
        String start = item.getStart_time().substring(0,10);
        String end = item.getEnd_time().substring(0,10);
        tvTime.setText(start.replaceAll("-",".") + "-" + end.replaceAll("-","."));
        tvDesc.setText(item.getDesc());

        // Registered ids route taps to the adapter's item child click listener; a button that is
        // GONE cannot be tapped.
        helper.addOnClickListener(R.id.btn_amout_get);
        helper.addOnClickListener(R.id.btn_amout_used);
        helper.addOnClickListener(R.id.btn_discount_get);
        helper.addOnClickListener(R.id.btn_discount_used);
    }
}
