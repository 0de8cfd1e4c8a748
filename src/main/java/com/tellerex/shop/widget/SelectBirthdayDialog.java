/*
 * Shows a confirmation popup with a text body and cancel and confirm buttons, and reports the
 * choice to OnCloseListener together with the dialog itself. The constructors only store the
 * context, text and listener. onCreate inflates the layout and blocks dismissal by the back key
 * and outside touches. initView then looks up the views, shows the text and makes this dialog the
 * click handler for both buttons. onClick passes false for cancel and true for confirm.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * 自定义弹窗
 */
public class SelectBirthdayDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private TextView tvContent;
    private Button btn_cancel, btn_confirm;

    /**
     * 点击事件接口
     */
    public interface OnCloseListener {
        /**
         * The dialog is passed in so the handler can dismiss it, since this class never dismisses
         * itself.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Uses the default theme and leaves the listener null, so both buttons do nothing.
     */
    public SelectBirthdayDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 构造函数
     */
    public SelectBirthdayDialog(Context context, int theme, String content) {
        super(context, theme);
        mContext = context;
        this.content = content;
    }

    /**
     * 构造函数
     */
    public SelectBirthdayDialog(Context context, int theme, String content,
                                OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public SelectBirthdayDialog(Context context, int theme,
                                OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_confirm_birthday);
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
        // This runs after setContentView, so these lookups find the inflated views; a layout
        // without these ids would make the calls below fail with a null pointer.
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        //给按钮添加事件监听
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons use this listener; any other id falls through to default and is
        // ignored.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            default:
                break;
        }
    }
}
