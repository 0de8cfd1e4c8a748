/*
 * Dialog in the MyDialogTwo style that copies the name and mobile of the given CommonBean into two
 * labels in onCreate. It closes from its single button without reporting anything to the caller.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.MergeAccountBean;

/**
 * Explains which account counts as the commonly used one, with its name and phone number.
 */
public class CommonAccountDialog extends Dialog {

    private Context mContext;
    private MergeAccountBean.CommonBean account;

    public CommonAccountDialog(Context context, MergeAccountBean.CommonBean account) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
        // The bean is only read in onCreate, so it must be non-null when the dialog is first
        // shown.
        this.account = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_account);
        TextView tvName = findViewById(R.id.tv_common_name);
        TextView tvMobile = findViewById(R.id.tv_common_mobile);
        // Both values are shown exactly as the bean returns them; the phone number is not
        // formatted or masked.
        tvName.setText(account.getName());
        tvMobile.setText(account.getMobile());
        findViewById(R.id.tv_common_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from this button reports nothing. Back and outside taps keep their
                // default behaviour here.
                dismiss();
            }
        });
    }
}
