package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tellerex.shop.R;

/**
 * Explains what the product certificates of an order are. Closed by its button.
 */
public class CpzsDialog extends Dialog {

    public CpzsDialog(Context context) {
        super(context, R.style.MyDialogTwo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cpzs_help);
        findViewById(R.id.tv_cpzs_know).setOnClickListener(v -> dismiss());
    }
}
