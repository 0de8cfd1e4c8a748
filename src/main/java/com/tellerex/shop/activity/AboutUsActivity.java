/*
 * On create, fills two text views: the app label declared in the manifest and the installed
 * version name. The toolbar's back arrow closes the screen.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.lib_common.utils.AppUtils;
import com.tellerex.shop.R;

/**
 * 关于我们 (from SettingActivity): the app's name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setNavigationOnClickListener(view -> finish());
        TextView tvAppName = findViewById(R.id.tv_app_name);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // An app without a versionName shows only the prefix.
        tvVersion.setText("版本 " + AppUtils.getCurrentAppVerName(this));
    }
}
