/*
 * Renders a claimable coupon card for CouponMainAdapterBrand. It shows the threshold, the discount
 * or amount face, an optional goods image, the claim state, the validity and the description.
 * Unlike the other coupon providers in this package, the threshold reads only order_amount_limit,
 * so a goods-count limit never changes the title. is_get chooses between the get button and the
 * use button, and both are registered as child click targets for the adapter's listener.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponMainAdapterBrand;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.utils.GlideUtil;

public class CouponNormalProviderTwo extends BaseItemProvider<CouponSchemeListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return CouponMainAdapterBrand.ITEM_NORMAL;
    }

    @Override
    public int layout() {
        return R.layout.item_coupon_center_normal_two;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, CouponSchemeListBean data, int position) {
        RelativeLayout layout_right_bg = helper.getView(R.id.rl_right_bg);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_discount = helper.getView(R.id.tv_discount);
        TextView btn_get = helper.getView(R.id.btn_normal_get);
        TextView btn_normal_used = helper.getView(R.id.btn_normal_used);
        LinearLayout ll_money = helper.getView(R.id.ll_money);
        ImageView img_coupon_type = helper.getView(R.id.img_coupon_type);
        ImageView img_goods = helper.getView(R.id.img_goods);
        ImageView img_get_status = helper.getView(R.id.img_get_status);

        double order_amount_limit = data.getOrder_amount_limit();

        // Any amount limit of zero or below gets the no-threshold text; a limit of 30 prints as
        // 30.0 because the value is a double.
        if (order_amount_limit > 0) {
            tv_title.setText("满" + order_amount_limit + "元可用");
        } else {
            tv_title.setText("无门槛");
        }

        String image_url = data.getImage_url();
        // A non-empty image_url shows the goods picture via GlideUtil and hides the type icon with
        // INVISIBLE, keeping its space; a null or empty URL shows the type icon.
        if (!TextUtils.isEmpty(image_url)) {
            img_goods.setVisibility(View.VISIBLE);
            img_coupon_type.setVisibility(View.INVISIBLE);
            GlideUtil.show(mContext, image_url, img_goods);
        } else {
            img_goods.setVisibility(View.INVISIBLE);
            img_coupon_type.setVisibility(View.VISIBLE);
        }


        // getType must be non-null; other type values leave the face, stamp and buttons as they
        // were.
        if (data.getType().equals("discount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_2);
            ll_money.setVisibility(View.GONE);
            tv_discount.setVisibility(View.VISIBLE);
            img_coupon_type.setImageResource(R.mipmap.img_coupon_manzhe);
            // The stored discount is divided by 10.0, so 90 is shown as 9.0 with 折.
            tv_discount.setText(data.getDiscount() / 10.0 + "折");

            // An is_get of 1 shows the claimed stamp and the use button with discount styling; any
            // other value hides the stamp and shows the get button.
            if (data.getIs_get() == 1) { //已领取优惠券
                img_get_status.setVisibility(View.VISIBLE);
                img_get_status.setImageResource(R.mipmap.manzhe_get);

                btn_get.setVisibility(View.GONE);
                btn_normal_used.setVisibility(View.VISIBLE);
                btn_normal_used.setBackgroundResource(R.drawable.bg_manzhe_used);
                btn_normal_used.setTextColor(Color.parseColor("#FA6400"));
            } else {
                img_get_status.setVisibility(View.GONE);

                btn_get.setVisibility(View.VISIBLE);
                btn_normal_used.setVisibility(View.GONE);
                btn_get.setBackgroundResource(R.drawable.bg_manzhe_get);
            }
        } else if (data.getType().equals("amount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_1);
            ll_money.setVisibility(View.VISIBLE);
            tv_discount.setVisibility(View.GONE);
            img_coupon_type.setImageResource(R.mipmap.img_coupon_manjian);
            tv_money.setText(data.getAmount());

            // Same claim rule, with the amount-styled stamp, backgrounds and text color.
            if (data.getIs_get() == 1) { //已领取优惠券
                img_get_status.setVisibility(View.VISIBLE);
                img_get_status.setImageResource(R.mipmap.manjian_get);

                btn_get.setVisibility(View.GONE);
                btn_normal_used.setVisibility(View.VISIBLE);
                btn_normal_used.setBackgroundResource(R.drawable.bg_manjian_used);
                btn_normal_used.setTextColor(Color.parseColor("#E40073"));
            } else {
                img_get_status.setVisibility(View.GONE);

                btn_get.setVisibility(View.VISIBLE);
                btn_normal_used.setVisibility(View.GONE);
                btn_get.setBackgroundResource(R.drawable.bg_manjian_get);
                // Only the amount branch gives the get button a text color.
                btn_get.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Both timestamps must hold at least ten characters, since they are cut before valid_days
        // is checked; hyphens in the kept part become dots.
        String s_time = data.getStart_time().substring(0, 10);
        String e_time = data.getEnd_time().substring(0, 10);
        String start = s_time.replaceAll("-", ".");
        String end = e_time.replaceAll("-", ".");
        if (data.getValid_days() > 0) {
            tv_time.setText("自领取之日起" + data.getValid_days() + "天有效");
        } else {
            tv_time.setText(start + "-" + end);
        }
        tv_desc.setText(data.getDesc());
        // Taps on either button reach the adapter's child-click listener, which must tell them
        // apart by view id.
        helper.addOnClickListener(R.id.btn_normal_get);
        helper.addOnClickListener(R.id.btn_normal_used);
    }
}
