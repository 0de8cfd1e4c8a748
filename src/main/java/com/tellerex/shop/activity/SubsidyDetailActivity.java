/*
 * Shows one subsidy record that arrives entirely through Intent extras, with no network call. A
 * red_type of 1 shows coin units, plus a payout-source label that depends on whether an order
 * number exists. Any other value shows yuan. The order rows are hidden when there is no order
 * number, and tapping the withdraw line opens the same mini-program page that SubsidyActivity uses
 * for error code 201.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.shop.R;
import com.tellerex.shop.utils.AppUtils2;

public class SubsidyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_mount)
    TextView tvOrderMount;
    @BindView(R.id.tv_money_type)
    TextView tv_money_type;
    @BindView(R.id.tv_send_type)
    TextView tv_send_type;
    @BindView(R.id.tv_go_tx)
    TextView tvGoTx;
    @BindView(R.id.rl_order_sn)
    RelativeLayout rlOrderSn;
    @BindView(R.id.rl_order_amount)
    RelativeLayout rlOrderAmount;
    @BindView(R.id.rl_send_type)
    RelativeLayout rlSendType;
    private int redType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subsidy_detail);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());

        String hb_money = getIntent().getStringExtra("hb_money");
        String hb_time = getIntent().getStringExtra("hb_time");
        String hb_order_sn = getIntent().getStringExtra("hb_order_sn");
        String hb_order_amount = getIntent().getStringExtra("hb_order_amount");
        String hb_qt_amount = getIntent().getStringExtra("hb_qt_amount");
        // A missing extra gives 0 and selects the yuan branch.
        redType=getIntent().getIntExtra("red_type",0);
        if (redType==1){
            //金币
            tv_money_type.setText("金币");
            // The threshold is joined into the text as is, so a missing hb_qt_amount extra shows
            // as the word null.
            tvGoTx.setText("已存入补贴账户，满"+hb_qt_amount+"金币可立即提现");
            // Only the coin branch sets the source label, choosing system-issued for an empty or
            // null order number and order reward otherwise; the yuan branch leaves the layout
            // text.
            if (TextUtils.isEmpty(hb_order_sn)){
                tv_send_type.setText("系统发放");
            }else {
                tv_send_type.setText("下单返金币");
            }
        }else {
            //元
            tv_money_type.setText("元");
            tvGoTx.setText("已存入补贴账户，满"+hb_qt_amount+"元可立即提现");
        }

        // The same empty check hides both the order-number and order-amount rows together.
        if (TextUtils.isEmpty(hb_order_sn)){
            rlOrderSn.setVisibility(View.GONE);
            rlOrderAmount.setVisibility(View.GONE);

        }else {
            rlOrderSn.setVisibility(View.VISIBLE);
            rlOrderAmount.setVisibility(View.VISIBLE);
        }
        tv_money.setText(hb_money);
        tvTime.setText(hb_time);
        tvOrderSn.setText(hb_order_sn);
        tvOrderMount.setText("¥"+hb_order_amount);

    }

    @OnClick(R.id.tv_go_tx)
    public void onClick() {
        // Same page and arguments as the code 201 error path in SubsidyActivity.
        AppUtils2.goXcxPath(mContext, "pages/user/user", "gh_000000000000");
    }
}
