/*
 * A generic yes/no dialog whose theme is chosen by the caller. The question from the constructor
 * goes into tv_content in onCreate. One onClick maps the two buttons to a boolean for
 * OnCloseListener and passes the dialog itself, so the caller can dismiss it or leave it open.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Confirm dialog with a caller-supplied question. It reports the choice through OnCloseListener and
 * never dismisses itself.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private TextView tvContent;
    private TextView tvCancel, tvConfirm;

    public interface OnCloseListener {
        /**
         * confirm is true for tv_confirm and false for tv_cancel.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * The listener is fixed here, because there is no setter.
     */
    public DeleteDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_confirm);
        // Outside taps no longer close the dialog, but cancelable is unchanged, so the back key
        // still can.
        setCanceledOnTouchOutside(false);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, neither button has any effect; the dialog then closes only by the
        // back key or by code.
        if (listener == null) {
            return;
        }
        // Views are matched by identity against the fields assigned in onCreate.
        if (v == tvConfirm) {
            listener.onClick(this, true);
        } else if (v == tvCancel) {
            listener.onClick(this, false);
        }
    }
}
