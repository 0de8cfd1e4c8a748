/*
 * Bottom dialog offering three account actions, merging, changing the phone number or logging in
 * by phone, plus a close icon. Each action button hands its own view to the registered
 * OnDialogClickListener, so the caller can tell the buttons apart by view. The dialog closes
 * itself only through the close icon.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.listener.OnDialogClickListener;

public class MergeAccountDialog extends Dialog {
    private Context mContext;
    private OnDialogClickListener onDialogClickListener;
    private String sign = "";

    public MergeAccountDialog(Context context, String sign) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.sign = sign;
    }

    /**
     * May be set before or after show; while no listener is set, the three action buttons do
     * nothing.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @BindView(R.id.btn_merge_account)
    Button btn_merge_account;

    @BindView(R.id.btn_change_phone)
    Button btn_change_phone;

    @BindView(R.id.btn_phone_login)
    Button btn_phone_login;

    /**
     * The dialog stays open after reporting the click; closing it is left to the listener.
     */
    @OnClick(R.id.btn_merge_account)
    void btnMergeAccount() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onItemClick(btn_merge_account);
        }
    }

    @OnClick(R.id.btn_change_phone)
    void btnChangePhone() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onItemClick(btn_change_phone);
        }
    }

    @OnClick(R.id.btn_phone_login)
    void btnPhoneLogin() {
        if (onDialogClickListener != null) {
            onDialogClickListener.onItemClick(btn_phone_login);
        }
    }

    @OnClick(R.id.img_close)
    void imgClose()
    {
        // The isShowing check skips the dismiss when the dialog is not on screen.
        if (isShowing())
            dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_merge_account);
        ButterKnife.bind(this);

    }

    /**
     * Applies bottom placement, full width and content height after the window is shown.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;//for showing dialog to bottom of screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//这里要设置一下才能填满屏幕
        getWindow().setAttributes(lp);


    }

}
