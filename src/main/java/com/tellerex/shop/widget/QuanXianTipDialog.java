/*
 * Shows a non-cancelable tip dialog with a title and a message supplied by the caller, and one
 * confirm button that notifies OnClickButtonListener. The constructor stores the strings. onCreate
 * binds the views through ButterKnife and then writes the strings into them. show() centers the
 * window and stretches it to full width.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;

public class QuanXianTipDialog extends Dialog {

    private Context mContext;
    /**
     * Held until onCreate, which writes it to tv_title; a null value gives an empty title.
     */
    private String title;
    private String content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private OnClickButtonListener buttonListener;

    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @OnClick(R.id.tv_confirm)
    void btnConfirm() {
        // The dialog does not dismiss itself here, and show() disables the back key, so closing it
        // is left to the listener or the caller.
        if (buttonListener != null)
            buttonListener.onButtonClick();
    }

    public QuanXianTipDialog(Context context, String title, String content) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quan_xian_tip);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void show() {
        //设置窗口的尺寸及属性必需要放到super.show()的后面
        super.show();
        // The window exists only after super.show(), and these changes apply only once
        // setAttributes is called.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置触摸屏幕不消失
        setCancelable(false);
        //设置具体宽度生效
        getWindow()
                .getDecorView()
                .setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);
    }

    public interface OnClickButtonListener {
        void onButtonClick();
    }
}
