package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * New-version dialog. It shows the version text and reports "update" (true) or "not now" (false)
 * through OnCloseListener; the caller starts the download or, for a forced update, quits. It
 * cannot be closed by Back or an outside touch.
 */
public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    /**
     * 1 means the update is forced, so the cancel button reads as leaving the app.
     */
    private int isForce;
    private OnCloseListener listener;
    private TextView tvContent;
    private TextView tvCancel, tvConfirm;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public AppUpdateDialog(Context context, int theme, String content, OnCloseListener listener) {
        this(context, theme, content, 0, listener);
    }

    public AppUpdateDialog(Context context, int theme, String content, int isForce, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.isForce = isForce;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvContent = findViewById(R.id.tv_update_content);
        tvContent.setText(content);
        tvCancel = findViewById(R.id.tv_update_cancel);
        tvConfirm = findViewById(R.id.tv_update_confirm);
        if (isForce == 1) {
            tvCancel.setText("退出应用");
        }
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == tvConfirm) {
            listener.onClick(this, true);
        } else if (v == tvCancel) {
            listener.onClick(this, false);
        }
    }
}
