/*
 * Binds one coupon bean into a display-only card for the rows that CouponNewsAdapter.ITEM_NORMAL
 * selects. convert writes the threshold text into tv_desc and the title into tv_title. It then
 * picks the discount or amount face from the bean's type and fills the validity line. No child
 * view is registered for clicks.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponNewsAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;

public class CouponNewNormal extends BaseItemProvider<CouponSchemeListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // Must equal the type the adapter gives to items meant for this provider, or those items
        // are never routed here.
        return CouponNewsAdapter.ITEM_NORMAL;
    }

    @Override
    public int layout() {
        return R.layout.item_coupon_normal_new;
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
        LinearLayout ll_money = helper.getView(R.id.ll_money);


        double order_amount_limit = data.getOrder_amount_limit();
        int order_goods_limit = data.getOrder_goods_limit();


        tv_title.setText(data.getTitle());

        // The goods-count check sits after the chain as its own if, so it takes precedence: with
        // an amount limit of 100 and a goods limit of 3, the text first takes the amount form and
        // is then overwritten with the 3-item form.
        if (order_amount_limit == 0 && order_goods_limit == 0) {
            tv_desc.setText("无门槛");
        } else if (order_amount_limit > 0) {
            // order_amount_limit is a double, so a limit of 100 prints as 100.0 in this text.
            tv_desc.setText("满" + order_amount_limit + "元可用");
        }
        if (order_goods_limit > 0) {
            tv_desc.setText("满" + order_goods_limit + "件可用");
        }


        // getType must be non-null; a type other than discount or amount leaves the face views and
        // background as they were.
        if (data.getType().equals("discount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_2);
            ll_money.setVisibility(View.GONE);
            tv_discount.setVisibility(View.VISIBLE);
            // The stored discount is divided by 10.0, so 85 is shown as 8.5 followed by 折.
            tv_discount.setText(data.getDiscount() / 10.0 + "折");
        } else if (data.getType().equals("amount")) {
            layout_right_bg.setBackgroundResource(R.mipmap.img_coupon_1);
            ll_money.setVisibility(View.VISIBLE);
            tv_discount.setVisibility(View.GONE);
            tv_money.setText(data.getAmount());
        }
        // Both timestamps must be at least ten characters long, because substring runs even when
        // valid_days wins below; the first ten characters have each hyphen swapped for a dot.
        String s_time = data.getStart_time().substring(0, 10);
        String e_time = data.getEnd_time().substring(0, 10);
        String start = s_time.replaceAll("-", ".");
        String end = e_time.replaceAll("-", ".");
        // A positive valid_days shows a period counted from the day the coupon is claimed, instead
        // of the fixed start-end range.
        if (data.getValid_days() > 0) {
            tv_time.setText("自领取之日起" + data.getValid_days() + "天有效");
        } else {
            tv_time.setText(start + "-" + end);
        }
    }
}
