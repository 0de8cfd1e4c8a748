package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tellerex.shop.R;

/**
 * Short notice that a snap-up reminder was set. The caller dismisses it after a delay.
 */
public class RemindSuccessDialog extends Dialog {

    public RemindSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_success);
    }
}
