package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Shows where and how a virtual goods item is used, as the order line's message says.
 */
public class DxUsedDialog extends Dialog {

    private String message;

    public DxUsedDialog(Context context, String message) {
        super(context, R.style.MyDialogTwo);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dx_used);
        TextView tvMessage = findViewById(R.id.tv_dx_message);
        tvMessage.setText(message);
        findViewById(R.id.tv_dx_know).setOnClickListener(v -> dismiss());
    }
}
