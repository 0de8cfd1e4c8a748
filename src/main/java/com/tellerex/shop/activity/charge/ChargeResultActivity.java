/*
 * Shows the outcome of a top-up using intent extras: a "result" flag, an optional "price" string
 * and an "isCustomerRecharge" int. On success it hides the close button, shows the amount when one
 * is given and an underlined link to the coupon list, and hides rl_content when isCustomerRecharge
 * is 1. On failure it swaps in the failure image and a hint to contact support. Result code 1 is
 * set in onCreate and again in onDestroy.
 */
package com.tellerex.shop.activity.charge;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.activity.MyCouponActivity;
import com.tellerex.shop.utils.AndroidUtils;

/**
 * 充值结果
 */
public class ChargeResultActivity extends BaseActivity {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btnTurn)
    Button btnTurn;
    @BindView(R.id.tvChargeFee)
    TextView tvChargeFee;
    @BindView(R.id.tvChargeTips)
    TextView tvChargeTips;
    @BindView(R.id.tvTurn)
    TextView tvTurn;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    /**
     * Replaced in onCreate by the "price" extra, which is null when the extra is absent.
     */
    String price = "";
    /**
     * A value of 1 hides rl_content on success; 0 is used when the extra is missing.
     */
    private int isCustomerRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_success);
        ButterKnife.bind(this);
        // Set up front so the caller gets result code 1 whether the screen closes by toolbar,
        // button or back press.
        setResult(1);
        toolBar.setNavigationOnClickListener(view->{

            this.finish();
        });
        // ORs the underline flag into the existing paint flags, keeping the others.
        tvTurn.getPaint().setFlags(tvTurn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A missing "result" extra counts as failure.
        boolean result = getIntent().getBooleanExtra("result", false);
        price=getIntent().getStringExtra("price");
        isCustomerRecharge= getIntent().getIntExtra("isCustomerRecharge",0);
        setUI(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(1);
    }

    @OnClick(R.id.btnTurn)
    void btnTurn() {
        finish();
    }

    @OnClick(R.id.tvTurn)
    void tvTurn() {
        // Opens the coupon list and keeps this screen on the back stack.
        startActivity(new Intent(this, MyCouponActivity.class));
    }

    private void setUI(boolean result) {
        if (result) {
            btnTurn.setVisibility(View.GONE);
            // A price of "50" shows 充值成功50元; an empty price shows only 充值成功.
            if (AndroidUtils.isNotEmpty(price)){
                tvChargeFee.setText("充值成功"+price+"元");
            }else {
                tvChargeFee.setText("充值成功");
            }
            tvChargeTips.setText("赠送的优惠券已发放到您的账户，");
            tvTurn.setVisibility(View.VISIBLE);
            if (isCustomerRecharge==1){
                rl_content.setVisibility(View.INVISIBLE);
            }else {
                rl_content.setVisibility(View.VISIBLE);
            }
        } else {
            // Only the failure path changes the image; success keeps the one set in the layout.
            img.setImageResource(R.drawable.charge_fail);
            btnTurn.setVisibility(View.VISIBLE);
            tvTurn.setVisibility(View.GONE);
            tvChargeFee.setText("充值失败");
            tvChargeTips.setText("如已扣款，请联系客服帮您查看！");
        }
    }
}
