/*
 * Renders a claimable coupon card for CouponMainAdapter. It shows the threshold, the discount or
 * amount face, an optional goods image, the validity and the description. is_get decides the claim
 * state: a claimed coupon shows a stamp and the use button, and an unclaimed one shows the get
 * button. Both buttons are registered as child click targets, so the adapter's listener handles
 * each tap; only the visible one can be reached.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponMainAdapter;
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

public class CouponNormalProvider extends BaseItemProvider<CouponSchemeListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return CouponMainAdapter.ITEM_NORMAL;
    }

    @Override
    public int layout() {
        return R.layout.item_coupon_center_normal;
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
        int order_goods_limit = data.getOrder_goods_limit();


        // The goods-count check runs after the chain, so a positive goods limit overrides the
        // amount text; an amount limit of 100 prints as 100.0 since it is a double.
        if (order_amount_limit == 0 && order_goods_limit == 0) {
            tv_title.setText("无门槛");
        } else if (order_amount_limit > 0) {
            tv_title.setText("满" + order_amount_limit + "元可用");
        }
        if (order_goods_limit > 0) {
            tv_title.setText("满" + order_goods_limit + "件可用");
        }


        String image_url = data.getImage_url();
        // A non-empty image_url loads the goods picture through GlideUtil and hides the type icon;
        // INVISIBLE keeps the slot's size. A null or empty URL shows the type icon instead.
        if (!TextUtils.isEmpty(image_url)) {
            img_goods.setVisibility(View.VISIBLE);
            img_coupon_type.setVisibility(View.INVISIBLE);
            GlideUtil.show(mContext, image_url, img_goods);
        } else {
            img_goods.setVisibility(View.INVISIBLE);
            img_coupon_type.setVisibility(View.VISIBLE);
        }


        // getType must be non-null; any type besides discount and amount leaves the face, stamp
        // and buttons unchanged.
        if (data.getType().equals("discount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_2);
            ll_money.setVisibility(View.GONE);
            tv_discount.setVisibility(View.VISIBLE);
            img_coupon_type.setImageResource(R.mipmap.img_coupon_manzhe);
            // A stored discount of 75 is shown as 7.5 followed by 折.
            tv_discount.setText(data.getDiscount() / 10.0 + "折");

            // An is_get of 1 means claimed: the stamp appears, the get button is removed and the
            // use button takes the discount styling. Any other value hides the stamp and offers
            // the get button.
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

            // Same claim rule as the discount branch, with amount-styled stamp, background and
            // text color.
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
                // Only this branch sets a text color on the get button; the discount branch sets
                // just its background.
                btn_get.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // The first ten characters of each timestamp, with hyphens turned into dots, form the
        // range; both strings must be at least ten characters long.
        String s_time = data.getStart_time().substring(0, 10);
        String e_time = data.getEnd_time().substring(0, 10);
        String start = s_time.replaceAll("-", ".");
        String end = e_time.replaceAll("-", ".");
        // A positive valid_days replaces the fixed range with a period counted from the day of
        // claiming.
        if (data.getValid_days() > 0) {
            tv_time.setText("自领取之日起" + data.getValid_days() + "天有效");
        } else {
            tv_time.setText(start + "-" + end);
        }
        tv_desc.setText(data.getDesc());
        // Both buttons are registered on every bind, so the adapter's child-click listener must
        // tell them apart by view id.
        helper.addOnClickListener(R.id.btn_normal_get);
        helper.addOnClickListener(R.id.btn_normal_used);
    }
}
