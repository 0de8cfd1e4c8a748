/*
 * Shows the HTML rule text from the content extra as styled text in a single TextView, under a
 * toolbar whose navigation button closes the screen.
 */
package com.tellerex.shop.activity.charge;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

/**
 * The recharge activity's rules: the "content" extra (rule_desc, HTML) from RechargeActivity.
 */
public class ChargeRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_rule);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        TextView tvContent = findViewById(R.id.tv_content);
        String content = getIntent().getStringExtra("content");
        // A null or empty extra skips Html.fromHtml and leaves the text view with whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        }
    }
}
