/*
 * Dialog in the MyDialogTwo style that fills two labels from constructor values once onCreate
 * runs, then closes itself from its one button. Nothing is reported back to the caller.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Shows the balance and the experience points of one of the two accounts being merged.
 */
public class AccountInfoDialog extends Dialog {

    private Context mContext;
    private String amount;
    private int exp;

    public AccountInfoDialog(Context context, String amount, int exp) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
        this.amount = amount;
        this.exp = exp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_info);
        TextView tvAmount = findViewById(R.id.tv_account_amount);
        TextView tvExp = findViewById(R.id.tv_account_exp);
        // The amount string is shown as given after a currency sign, with no rounding or
        // formatting: "12.50" shows as "¥12.50", and null shows as "¥0".
        tvAmount.setText("¥" + (amount == null ? "0" : amount));
        // Experience is shown as a plain integer, so 0 shows as "0".
        tvExp.setText(String.valueOf(exp));
        findViewById(R.id.tv_account_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the only action here, because the dialog has no listener.
                dismiss();
            }
        });
    }
}
