/*
 * Shows a list of permission rows, and tapping any of them sends the user to this app's system
 * settings page. It also loads into an image the path that AppUtils2 builds from a page route and
 * a number.
 */
package com.tellerex.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.GlideUtil;

public class PermissionListActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    @BindView(R.id.rl_read_and_write)
    RelativeLayout rlReadAndWrite;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.imgxcx)
    ImageView imgXcx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // Must run after setContentView and before any bound field is used, because the toolbar
        // and image fields are null until this call.
        ButterKnife.bind(this);
        // The toolbar's back arrow simply closes the screen.
        toolBar.setNavigationOnClickListener(view -> finish());

        String xcxPath = AppUtils2.getXcxQrcodeGoods(mContext, "pages/goods-detail/goods-detail?goods_spec_id=",28794);
        GlideUtil.show(mContext, xcxPath, imgXcx);
    }

    @OnClick({R.id.rl_location, R.id.rl_camera, R.id.rl_read_and_write, R.id.rl_audio, R.id.rl_phone})
    public void onClick(View v) {
        // isFastClick, from BaseActivity, screens out repeated taps before any navigation happens.
        if (isFastClick(v)) return;
        // All five ids share one branch, so every row opens the same settings page. An id not
        // listed here does nothing.
        switch (v.getId()) {
            case R.id.rl_location:
            case R.id.rl_camera:
            case R.id.rl_read_and_write:
            case R.id.rl_audio:
            case R.id.rl_phone:
                goIntentSetting(PermissionListActivity.this);
                break;
        }
    }

    /**
     * 跳转到权限设置界面
     */

    private static void goIntentSetting(Activity activity) {

        // The package Uri built below makes the settings screen open on this app's own details
        // page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // If the device cannot start this screen, the exception is caught and logged instead of
        // crashing the activity.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
