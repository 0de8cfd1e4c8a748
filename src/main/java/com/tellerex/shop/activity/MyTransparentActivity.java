/*
 * Shows the transparent layout with 200 ms fade enter and exit transitions, then after one second
 * asks BaseApplication to close the Miao activity, starts SnaupMainActivity and finishes itself.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.application.BaseApplication;

public class MyTransparentActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transparent);
        //设置跳转动画
        getWindow().setEnterTransition(new Fade().setDuration(200));
        getWindow().setExitTransition(new Fade().setDuration(200));
        ButterKnife.bind(this);

        Logger.e("来了没");

        // The Handler takes the looper of the thread running onCreate, the main thread, so run
        // executes there about 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getInstance().closeActivityMiaoActivty();
                Intent intent = new Intent(mContext, SnaupMainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);



    }


    private void finishActivity(){
        //finish当前activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            finishAfterTransition();
        }else {
            finish();
        }
    }
}
