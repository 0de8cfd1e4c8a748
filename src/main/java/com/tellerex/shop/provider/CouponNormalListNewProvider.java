/*
 * Draws one coupon row for CouponNewListAdapter: threshold text in tv_title, the bean's desc in
 * tv_desc, a discount or amount face, an optional goods image and a validity line. The bean's type
 * picks the artwork, and is_usable picks which of two buttons is shown. Only btn_normal_used is
 * registered for clicks, so taps on it reach the adapter's child-click listener, while
 * btn_allready only displays state.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponNewListAdapter;
import android.annotation.SuppressLint;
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

public class CouponNormalListNewProvider extends BaseItemProvider<CouponSchemeListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return CouponNewListAdapter.ITEM_NORMAL;
    }

    @Override
    public int layout() {
        return R.layout.item_coupon_new_list_normal;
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
        TextView btn_allready = helper.getView(R.id.btn_allready);
        TextView btn_normal_used = helper.getView(R.id.btn_normal_used);
        LinearLayout ll_money = helper.getView(R.id.ll_money);
        ImageView img_coupon_type = helper.getView(R.id.img_coupon_type);
        ImageView img_goods = helper.getView(R.id.img_goods);

        double order_amount_limit = data.getOrder_amount_limit();
        int order_goods_limit = data.getOrder_goods_limit();


        // A positive goods limit is checked last and overrides both other texts; an amount limit
        // of 50 prints as 50.0 because the value is a double.
        if (order_amount_limit == 0 && order_goods_limit == 0) {
            tv_title.setText("无门槛");
        } else if (order_amount_limit > 0) {
            tv_title.setText("满" + order_amount_limit + "元可用");
        }
        if (order_goods_limit > 0) {
            tv_title.setText("满" + order_goods_limit + "件可用");
        }

        String image_url = data.getImage_url();
        // A non-empty image_url shows the goods picture loaded through GlideUtil and hides the
        // type icon. INVISIBLE keeps the hidden view's layout space, so the slot keeps its size. A
        // null or empty URL shows the type icon instead.
        if (!TextUtils.isEmpty(image_url)) {
            img_goods.setVisibility(View.VISIBLE);
            img_coupon_type.setVisibility(View.INVISIBLE);
            GlideUtil.show(mContext, image_url, img_goods);
        } else {
            img_goods.setVisibility(View.INVISIBLE);
            img_coupon_type.setVisibility(View.VISIBLE);
        }

        if (data.getType().equals("discount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_2);
            ll_money.setVisibility(View.GONE);
            tv_discount.setVisibility(View.VISIBLE);
            // The type icon is set even when the goods image branch hid it, so the resource
            // matches the type whichever image is showing.
            img_coupon_type.setImageResource(R.mipmap.img_coupon_manzhe);
            // A stored discount of 85 becomes 85 / 10.0 = 8.5, shown with the 折 suffix.
            tv_discount.setText(data.getDiscount() / 10.0 + "折");

            // is_usable equal to 0 shows btn_allready with the discount-styled background and
            // removes the clickable button; any other value shows btn_normal_used instead.
            if (data.getIs_usable() == 0) { //不可用
                btn_allready.setVisibility(View.VISIBLE);
                btn_normal_used.setVisibility(View.GONE);
                btn_allready.setBackgroundResource(R.drawable.bg_manzhe_ysy);
            } else { //可用
                btn_allready.setVisibility(View.GONE);
                btn_normal_used.setVisibility(View.VISIBLE);
                btn_normal_used.setBackgroundResource(R.drawable.bg_manzhe_get);
            }

        } else if (data.getType().equals("amount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_1);
            ll_money.setVisibility(View.VISIBLE);
            tv_discount.setVisibility(View.GONE);
            img_coupon_type.setImageResource(R.mipmap.img_coupon_manjian);
            tv_money.setText(data.getAmount());

            // Same is_usable rule as the discount branch, with amount-styled backgrounds.
            if (data.getIs_usable() == 0) { //不可用
                btn_allready.setVisibility(View.VISIBLE);
                btn_normal_used.setVisibility(View.GONE);
                btn_allready.setBackgroundResource(R.drawable.bg_manjian_ysy);
            } else {
                btn_allready.setVisibility(View.GONE);
                btn_normal_used.setVisibility(View.VISIBLE);
                btn_normal_used.setBackgroundResource(R.drawable.bg_manjian_get);
            }
        }
        // The start and end times must both hold at least ten characters even when valid_days is
        // used, since these substrings run first.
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
        // Routes taps on this child to the owning adapter's item-child click listener, which
        // decides what using the coupon does.
        helper.addOnClickListener(R.id.btn_normal_used);
    }
}
