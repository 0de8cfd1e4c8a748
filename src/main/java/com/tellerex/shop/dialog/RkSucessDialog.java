/*
 * Confirms a submitted medicine application in a MyDialogTwo dialog that an outside touch does not
 * close. One method only closes it; the other closes it and then starts the records screen from
 * the context given at construction.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.RongKangLogListActivity;

/**
 * Shown when a medicine application was submitted. The button opens the application records, the
 * cross only closes.
 */
public class RkSucessDialog extends Dialog {

    private Context mContext;

    public RkSucessDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rk_success);
        // Only the dialog's own controls can close it; a touch beside it is ignored.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
    }

    void imgClose() {
        dismiss();
    }

    void btn_buy_now() {
        dismiss();
        mContext.startActivity(new Intent(mContext, RongKangLogListActivity.class));
    }
}
