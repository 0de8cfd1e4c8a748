/*
 * Picks one of two reward sets from the sign-in notice, sets the title to match, and hands points
 * and coupon to ExpShowTwoDialog.showReward, which hides either line when it is empty.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.SignSuccessBean;

/**
 * Sign-in reward popup: the experience points and the coupon the streak earned today.
 */
public class ExpShowOneDialog extends Dialog {

    private SignSuccessBean.NoticeBean notice;

    public ExpShowOneDialog(Context context, SignSuccessBean.NoticeBean notice) {
        super(context, R.style.MyDialogTwo);
        this.notice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exp_show);
        TextView tvTitle = findViewById(R.id.tv_exp_title);
        TextView tvExp = findViewById(R.id.tv_exp_num);
        TextView tvCoupon = findViewById(R.id.tv_exp_coupon);
        // continuously_days 1 shows the streak reward, anything else the daily one.
        int exp;
        String coupon;
        if (notice.getContinuously_days() == 1) {
            tvTitle.setText("连续签到达标");
            exp = notice.getContinuously_exp_num();
            coupon = notice.getContinuously_coupon_title();
        } else {
            tvTitle.setText("签到成功");
            exp = notice.getDaily_exp_num();
            coupon = notice.getDaily_coupon_title();
        }
        // E.g. continuously_days 1 with streak points 20 and an empty coupon title gives the
        // streak title, a 20经验值 line and no coupon line.
        ExpShowTwoDialog.showReward(tvExp, tvCoupon, exp, coupon);
        // The OK text only dismisses; nothing is reported back.
        findViewById(R.id.tv_exp_ok).setOnClickListener(v -> dismiss());
    }
}
