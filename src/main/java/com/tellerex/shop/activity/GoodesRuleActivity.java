/*
 * Shows a rules screen from activity_goodes_rule, whose toolbar navigation icon simply closes it.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

public class GoodesRuleActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodes_rule);
        ButterKnife.bind(this);
        // Finishing sends the user back to the previous screen; no result is set.
        toolBar.setNavigationOnClickListener(v -> finish());
    }
}
