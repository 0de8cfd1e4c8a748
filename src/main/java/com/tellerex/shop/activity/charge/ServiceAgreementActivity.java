/*
 * Service-agreement screen that inflates its layout, binds the title text and the toolbar, and
 * finishes when the toolbar's navigation icon is tapped.
 */
package com.tellerex.shop.activity.charge;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

/**
 * 服务协议
 */
public class ServiceAgreementActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agree);
        ButterKnife.bind(this);
        // The navigation icon finishes the activity and returns to the screen below it.
        toolBar.setNavigationOnClickListener(view->{

            this.finish();
        });
    }
}
