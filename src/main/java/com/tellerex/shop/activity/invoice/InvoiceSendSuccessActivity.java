/*
 * Confirms a send by showing the text passed in the send_email extra and offers two ways out:
 * finishing this screen, or calling BaseApplication.closeActivity. The activity adds itself to
 * BaseApplication in onCreate, before either button can be pressed.
 */
package com.tellerex.shop.activity.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.application.BaseApplication;

public class InvoiceSendSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_send_other)
    Button btnSendOther;
    @BindView(R.id.btn_to_main)
    Button btnToMain;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_send_success);
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        String email = getIntent().getStringExtra("send_email");
        // If the extra is missing, getStringExtra returns null and the TextView shows empty text.
        tvTitle.setText(email);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_send_other, R.id.btn_to_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_other:
                // Sending another only finishes this screen, the same as the toolbar's back
                // button.
                finish();
                break;
            case R.id.btn_to_main:
                BaseApplication.getInstance().closeActivity();
                break;
        }
    }
}
