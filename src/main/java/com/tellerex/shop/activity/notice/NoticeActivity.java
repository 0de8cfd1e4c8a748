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
     * Any key press, not only Back, finishes every tracked activity and ends the process, so the
     * super call below never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppManager.getAppManager().finishAllActivity();
        System.exit(0);

        return super.onKeyDown(keyCode, event);
    }
}
