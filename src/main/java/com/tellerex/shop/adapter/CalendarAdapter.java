/*
 * Binds one day cell of a sign-in calendar. The day number is coloured by whether the day belongs
 * to the shown month and gets a round background when it is today. The cell then shows either a
 * signed-in mark or a reward icon and text. Rewards depend on exp_num and coupon_title, and with
 * neither both reward views are hidden. The reward icon is registered as a child click for the
 * owner.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CalendarInfoBean;

import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<CalendarInfoBean, BaseViewHolder> {
    public CalendarAdapter(List<CalendarInfoBean> data) {
        super(R.layout.item_sign_calendar, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CalendarInfoBean item) {
        TextView tv_day = helper.getView(R.id.tv_day);
        ImageView img_lw_two = helper.getView(R.id.img_lw_two);
        ImageView img_sign = helper.getView(R.id.img_sign);

        TextView tv_desc = helper.getView(R.id.tv_desc);
        tv_day.setText(String.valueOf(item.getDay()));

        if (item.getIs_same_mouth() == 0) {
            tv_day.setTextColor(Color.parseColor("#D9D9D9"));
        } else {
            tv_day.setTextColor(Color.parseColor("#333333"));
        }


        // This check runs after the month colour is set, so today's colour overrides it.
        // setBackgroundResource(0) clears the highlight on recycled cells that are not today.
        if (item.getIs_now() == 1) {
            tv_day.setTextColor(Color.parseColor("#FFFFFF"));
            tv_day.setBackgroundResource(R.mipmap.img_oval_calendar);
        } else {
            tv_day.setBackgroundResource(0);
        }

        // A signed-in day shows only the sign mark. The reward icon is GONE, and the text is
        // INVISIBLE so it keeps its space.
        if (item.getIs_sign_in() == 1) {
            img_sign.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.INVISIBLE);
            img_lw_two.setVisibility(View.GONE);
        } else {
            if (item.getIs_now() == 1) {
                // Only today's unsigned cell sets the reward icon image here.
                img_lw_two.setImageResource(R.mipmap.img_sign_white);

            }
            if (item.getExp_num() != 0 || !TextUtils.isEmpty(item.getCoupon_title())) {
                img_lw_two.setVisibility(View.VISIBLE);
            } else {
                img_lw_two.setVisibility(View.GONE);
            }
            if (item.getExp_num() == 0 && TextUtils.isEmpty(item.getCoupon_title())) {
                tv_desc.setVisibility(View.INVISIBLE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                // When both rewards exist, the coupon check runs last and overwrites the points
                // text. For example, exp_num 10 with a coupon title shows the coupon wording,
                // while exp_num 10 alone shows the points text built from 10.
                if (item.getExp_num() != 0) {
                    tv_desc.setText(item.getExp_num() + "积分");
                }
                if (!TextUtils.isEmpty(item.getCoupon_title())) {
                    tv_desc.setText("优惠券");


                }

            }
        }
        // Taps on the reward icon reach the owner's child-click listener with the day's position.
        helper.addOnClickListener(R.id.img_lw_two);


    }


}
