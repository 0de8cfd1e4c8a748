/*
 * Builds a centered, full-width dialog from the storage-permission layout that the user can leave
 * only through its confirm view. onCreate inflates the layout and binds the confirm click, show()
 * resizes the window once it is up, and the click is forwarded to whatever listener was set.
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

/**
 * One-time explanation of the storage permission, shown before the system prompt. Confirm only
 * notifies the listener, which dismisses and asks for the permission.
 */
public class QuanXianDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private OnClickButtonListener buttonListener;

    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * With no listener set the tap does nothing, and since show() turns cancelling off, the dialog
     * then stays up.
     */
    @OnClick(R.id.tv_confirm)
    void btnConfirm() {
        if (buttonListener != null)
            buttonListener.onButtonClick();
    }

    public QuanXianDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quan_xian_storage);
        // Must follow setContentView, because binding looks up tv_confirm and its click handler in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    public void show() {
        super.show();
        // Changed after super.show(), once the window exists; zeroing the decor view's padding
        // keeps MATCH_PARENT from being narrowed by it.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Back presses and outside taps no longer close the dialog, so the confirm view is the
        // only way out.
        setCancelable(false);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);
    }

    public interface OnClickButtonListener {
        void onButtonClick();
    }
}
