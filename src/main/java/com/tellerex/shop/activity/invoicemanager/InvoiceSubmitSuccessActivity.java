/*
 * Shows a confirmation screen after an invoice submission, where both the toolbar's back arrow and
 * the tv_compleme view leave through BaseApplication's closeActivity rather than finish().
 */
package com.tellerex.shop.activity.invoicemanager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.application.BaseApplication;

public class InvoiceSubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_compleme)
    TextView tvCompleme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_submit_success);
        ButterKnife.bind(this);
        // Registering with the application lets BaseApplication's closeActivity act on this screen
        // too.
        BaseApplication.getInstance().addActivity(this);

        toolBar.setNavigationOnClickListener(view -> InvoiceSubmitSuccessActivity.this.closeActivity());
    }

    @OnClick(R.id.tv_compleme)
    public void onViewClicked() {
        closeActivity();
    }

    private void closeActivity() {
        // Both exits go through this one call, so a change to how this screen closes needs to be
        // made only here.
        BaseApplication.getInstance().closeActivity();
    }
}
