package com.tellerex.shop.activity.invoicemanager;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

/**
 * 可开发票使用说明 (from InvoiceManagerActivity): what the invoiceable amount is and how to apply.
 */
public class InvoiceUsedOpenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_used_open);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
    }
}
