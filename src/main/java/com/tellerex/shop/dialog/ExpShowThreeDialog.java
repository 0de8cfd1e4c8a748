/*
 * Reuses the sign-in reward layout for a claimed cumulative award: a fixed title, points parsed
 * from the award's string, the coupon from its title, and a fallback day-count line when there is
 * neither.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.SumSignActivityListBean;

/**
 * Shows the cumulative sign-in award that was just claimed.
 */
public class ExpShowThreeDialog extends Dialog {

    private SumSignActivityListBean award;

    public ExpShowThreeDialog(Context context, SumSignActivityListBean award) {
        super(context, R.style.MyDialogTwo);
        this.award = award;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exp_show);
        TextView tvTitle = findViewById(R.id.tv_exp_title);
        TextView tvExp = findViewById(R.id.tv_exp_num);
        TextView tvCoupon = findViewById(R.id.tv_exp_coupon);
        tvTitle.setText("恭喜您领取成功");
        int exp = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as empty or
            // non-numeric text, so exp stays 0 in all those cases.
            exp = Integer.parseInt(award.getExp_num());
        } catch (NumberFormatException e) {
            // Empty or non-numeric points show no points line.
        }
        ExpShowTwoDialog.showReward(tvExp, tvCoupon, exp, award.getCoupon_title());
        // Runs after showReward has hidden both lines and reuses the points line, e.g. exp_num
        // "abc", no coupon and day_num 7 give the text 累计签到7天奖励.
        if (TextUtils.isEmpty(award.getCoupon_title()) && exp == 0) {
            tvExp.setVisibility(View.VISIBLE);
            tvExp.setText("累计签到" + award.getDay_num() + "天奖励");
        }
        findViewById(R.id.tv_exp_ok).setOnClickListener(v -> dismiss());
    }
}
