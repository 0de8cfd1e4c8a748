package com.tellerex.shop.activity.notice;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tellerex.shop.AppManager;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;

// 通知公告
public class NoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_notice);
    }

    /**
     * Pressing Back finishes every tracked activity and ends the process; other keys reach the
     * super call below.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }

        return super.onKeyDown(keyCode, event);
    }
}
