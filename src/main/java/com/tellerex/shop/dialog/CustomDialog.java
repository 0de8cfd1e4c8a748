package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Small progress dialog with a spinner and a caller-supplied message, e.g. while an APK downloads.
 */
public class CustomDialog extends Dialog {

    private String message;

    public CustomDialog(Context context, String message) {
        super(context, R.style.MyDialogTwo);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        TextView tvMessage = findViewById(R.id.tv_progress_message);
        tvMessage.setText(message);
    }
}
