/*
 * Shows a fixed invoice notice layout whose only behavior is closing when the toolbar's navigation
 * button is pressed.
 */
package com.tellerex.shop.activity.invoice;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

public class InvoiceNoticeActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_notice);
        ButterKnife.bind(this);
        // The lambda parameter shadows the bound field view; neither is used by finish().
        toolBar.setNavigationOnClickListener(view -> finish());
    }
}
