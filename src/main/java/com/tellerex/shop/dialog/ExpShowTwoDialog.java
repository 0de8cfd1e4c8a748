package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.CalendarInfoBean;

/**
 * Shows the reward behind a gift mark of the sign-in calendar: how many days it takes and what it
 * gives.
 */
public class ExpShowTwoDialog extends Dialog {

    private CalendarInfoBean info;

    public ExpShowTwoDialog(Context context, CalendarInfoBean info) {
        super(context, R.style.MyDialogTwo);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exp_show);
        TextView tvTitle = findViewById(R.id.tv_exp_title);
        TextView tvExp = findViewById(R.id.tv_exp_num);
        TextView tvCoupon = findViewById(R.id.tv_exp_coupon);
        TextView tvTime = findViewById(R.id.tv_exp_time);
        tvTitle.setText("连续签到" + info.getDay_num() + "天可获得");
        showReward(tvExp, tvCoupon, info.getExp_num(), info.getCoupon_title());
        if (!TextUtils.isEmpty(info.getEnd_time())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("活动截止：" + info.getEnd_time());
        }
        findViewById(R.id.tv_exp_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the points line only for points above 0 and the coupon line only for a coupon title.
     */
    static void showReward(TextView tvExp, TextView tvCoupon, int exp, String coupon) {
        if (exp > 0) {
            tvExp.setVisibility(View.VISIBLE);
            tvExp.setText(exp + "经验值");
        } else {
            tvExp.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(coupon)) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(coupon);
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
    }
}
