/*
 * Two-button dialog that back presses and outside taps cannot close; each button sends its fixed
 * code to the listener, and closing is left to that listener whenever one is set.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tellerex.shop.R;

/**
 * Shown after the verification papers were submitted. It reports 1 for "go to the mini program"
 * and 0 for "done"; the caller dismisses.
 */
public class IdVerificationSubmitDialog extends Dialog {

    /**
     * Null until the setter runs; while it is null, report closes the dialog itself so the user is
     * never stuck.
     */
    private IdVerificationListener idVerificationListener;

    public interface IdVerificationListener {
        void onClick(int type);
    }

    public void setIdVerificationListener(IdVerificationListener idVerificationListener) {
        this.idVerificationListener = idVerificationListener;
    }

    public IdVerificationSubmitDialog(Context context) {
        super(context, R.style.MyDialogTwo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_id_verification_submit);
        setCanceledOnTouchOutside(false);
        // With cancel turned off, only the two buttons lead out of this dialog.
        setCancelable(false);
        findViewById(R.id.tv_verify_xcx).setOnClickListener(v -> report(1));
        findViewById(R.id.tv_verify_done).setOnClickListener(v -> report(0));
    }

    /**
     * With a listener set this does not dismiss, so the listener must call dismiss or the dialog
     * stays open.
     */
    private void report(int type) {
        if (idVerificationListener != null) {
            idVerificationListener.onClick(type);
        } else {
            dismiss();
        }
    }
}
