/*
 * Shows a static terms screen from the activity_register_fwtk layout, and the toolbar's navigation
 * button closes it.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

public class TOSActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_fwtk);
        // Must come after setContentView, since binding searches the view tree that call installs.
        ButterKnife.bind(this);

        toolBar.setNavigationOnClickListener(v -> finish());
    }
}
