/*
 * Shows a download progress bar and a percentage label in a dialog that the back key and outside
 * touches cannot close. setProgress writes to both views and needs onCreate to have run first,
 * because initView is what finds them.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellerex.shop.R;

public class UpdateProgressDialog extends Dialog {

    private TextView tv_progress;
    private Context mContext;
    private ProgressBar mProgressBar;

    public void setProgress(int progress,int max){
        // A max of zero is ignored, which avoids dividing by zero when computing the percentage.
        if (max==0){
            return;
        }
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);

        // The float factor avoids integer division: progress 37 of max 200 gives 37/200*100 =
        // 18.5, which is truncated to "18%", whereas integer math would give 0%.
        tv_progress.setText( ((int)(1.0f * progress / max * 100))+"%");
    }


    public UpdateProgressDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_download_layout);
        // 设置点击外部不允许点击取消
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // 初始化界面控件
        initView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        tv_progress = findViewById(R.id.tv_progress);
        mProgressBar=  findViewById(R.id.pb);
    }

}
