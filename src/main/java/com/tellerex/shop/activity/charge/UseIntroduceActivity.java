/*
 * Usage-instructions screen that inflates its layout, binds only the toolbar, and finishes when
 * the navigation icon is tapped.
 */
package com.tellerex.shop.activity.charge;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

/**
 * 使用说明
 */
public class UseIntroduceActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_introduce);
        ButterKnife.bind(this);
        // No result is set, so a caller waiting for one receives the default cancelled code.
        toolBar.setNavigationOnClickListener(view->{

            this.finish();
        });
    }
}
