/*
 * Shows a transparent layout for one second, then reopens either the main screen or a page detail
 * screen, chosen by the from_main extra. The main path asks BaseApplication to close the main
 * activity and starts a new MainActivity. The other path closes the page activity and starts
 * PageDetailActivity, passing page_id through. Both paths finish this activity.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.application.BaseApplication;

public class MyTransparenTwoActivity extends BaseActivity {

    private String page_id;
    private boolean isFromMain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transparent);
        ButterKnife.bind(this);
        // A missing from_main extra reads as false, which takes the page detail path.
        final boolean from_main = getIntent().getBooleanExtra("from_main",false);
        page_id = getIntent().getStringExtra("page_id");
        Logger.e("来了没"+from_main);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (from_main){
                    BaseApplication.getInstance().closeActivityMainActivty();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // Zero for both animations makes the screen swap without any transition.
                    overridePendingTransition(0,0);
                }else {
                    BaseApplication.getInstance().closeActivityPage();
                    Intent intent = new Intent(mContext, PageDetailActivity.class);
                    intent.putExtra("page_id",page_id);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0,0);
                }



            }
        }, 1000);



    }
}
