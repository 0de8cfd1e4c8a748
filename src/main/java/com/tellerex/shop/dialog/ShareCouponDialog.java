/*
 * Shows a coupon bean's five text fields in a MyDialogTwo dialog with a close icon.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.ShareCouponBean;

/**
 * Details of the coupon a shared goods item gives away: value, rule, title, validity and notes.
 */
public class ShareCouponDialog extends Dialog {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private ShareCouponBean coupon;

    public ShareCouponDialog(Context context, ShareCouponBean coupon) {
        super(context, R.style.MyDialogTwo);
        this.coupon = coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_coupon);
        // This must come after setContentView, because the bound views are looked up in the
        // content just set. This call also wires imgClose to the close icon.
        ButterKnife.bind(this);
        // A goods item without a coupon shows the empty layout.
        if (coupon != null) {
            tvPrice.setText(coupon.getPrice());
            tvRule.setText(coupon.getRule());
            tvTitle.setText(coupon.getTitle());
            tvTime.setText(coupon.getTime());
            tvDesc.setText(coupon.getDesc());
        }
    }

    /**
     * ButterKnife connects this method through the annotation when bind runs, so the method must
     * stay non-private.
     */
    @OnClick(R.id.imgClose)
    void imgClose() {
        dismiss();
    }
}
