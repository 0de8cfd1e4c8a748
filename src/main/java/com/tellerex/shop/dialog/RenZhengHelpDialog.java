/*
 * Shows a help text in a MyDialogTwo dialog. The text is given at construction and placed into the
 * layout when the dialog is created, and the confirm view closes it.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Help text of the verification form, as the server described it.
 */
public class RenZhengHelpDialog extends Dialog {

    private String helpDesc;

    public RenZhengHelpDialog(Context context, String helpDesc) {
        super(context, R.style.MyDialogTwo);
        this.helpDesc = helpDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renzheng_help);
        TextView tvDesc = findViewById(R.id.tv_help_desc);
        // A null or empty text leaves the layout's own default text in place.
        if (!TextUtils.isEmpty(helpDesc)) {
            tvDesc.setText(helpDesc);
        }
        findViewById(R.id.tv_help_know).setOnClickListener(v -> dismiss());
    }
}
