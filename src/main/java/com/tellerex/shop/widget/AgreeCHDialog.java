/*
 * The title and content passed to the constructor are copied into the layout in onCreate. Both
 * buttons route to one onClick, which maps the tapped view to an index for OnClickButtonListener.
 * The listener is read at click time, so it may be set after construction, but taps made before it
 * is set are dropped.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Confirm dialog for agreeing to or refusing an invoice reversal. Cancel reports 0 and confirm
 * reports 1; the dialog stays open until the listener dismisses it.
 */
public class AgreeCHDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String content;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;
    private OnClickButtonListener buttonListener;

    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public AgreeCHDialog(Context context, String title, String content) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree_ch);
        // Only outside taps are blocked here; cancelable is left unchanged, so the back key can
        // still close the dialog.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_ch_title);
        tvContent = findViewById(R.id.tv_ch_content);
        tvCancel = findViewById(R.id.tv_ch_cancel);
        tvConfirm = findViewById(R.id.tv_ch_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, both buttons do nothing and the dialog stays open, because there is no
        // dismiss fallback.
        if (buttonListener == null) {
            return;
        }
        // Views are matched by identity against the fields assigned in onCreate.
        if (v == tvCancel) {
            buttonListener.onButtonClick(0);
        } else if (v == tvConfirm) {
            buttonListener.onButtonClick(1);
        }
    }

    public interface OnClickButtonListener {
        void onButtonClick(int index);
    }
}
