/*
 * A bottom sheet whose onClick reads the checked radio button through getReason and forwards a
 * type and reason pair to OnClickButtonListener. show is overridden to change the window after
 * super.show, pinning it full width to the bottom edge. Cancel with no listener closes the sheet.
 * Submit with a valid reason but no listener leaves it open, and closing after a submit is left to
 * the listener.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;

/**
 * Bottom sheet for applying for an invoice reversal. The user picks one reason; cancel reports
 * type 0, submit reports type 1 with the reason code (1, 2 or 3). Submit without a reason only
 * shows a toast.
 */
public class ApplyCHDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private RadioGroup rgReason;
    private TextView tvCancel, tvSubmit;
    private OnClickButtonListener buttonListener;

    /**
     * The listener is read at click time, so it can be set before or after the sheet is shown.
     */
    public void setButtonListener(OnClickButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public ApplyCHDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_ch);
        rgReason = findViewById(R.id.rg_ch_reason);
        tvCancel = findViewById(R.id.tv_ch_cancel);
        tvSubmit = findViewById(R.id.tv_ch_submit);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * The reason code of the checked button, or 0 when none is checked.
     */
    int getReason() {
        // getCheckedRadioButtonId returns -1 when nothing is checked; -1 matches none of the three
        // ids and falls through to 0.
        int checked = rgReason.getCheckedRadioButtonId();
        if (checked == R.id.rb_ch_reason_1) {
            return 1;
        } else if (checked == R.id.rb_ch_reason_2) {
            return 2;
        } else if (checked == R.id.rb_ch_reason_3) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            // Cancel always reports reason 0, even if a reason is checked.
            if (buttonListener != null) {
                buttonListener.onButtonClick(0, 0);
            } else {
                dismiss();
            }
        } else if (v == tvSubmit) {
            int reason = getReason();
            // Reason 0 means nothing was picked, so a toast is shown and the sheet stays open
            // without calling the listener.
            if (reason == 0) {
                ToastUtils.showShortToast(mContext, "请选择冲红原因");
                return;
            }
            if (buttonListener != null) {
                // At this point the reason is 1, 2 or 3. For example, with rb_ch_reason_2 checked
                // the listener gets (1, 2).
                buttonListener.onButtonClick(1, reason);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // These settings are applied on every show, after the super call, to the window that is
        // already showing.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding lets MATCH_PARENT reach both screen edges instead of
        // keeping the theme's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * type is 0 for cancel and 1 for submit. reason is 0 with cancel and 1 to 3 with submit.
     */
    public interface OnClickButtonListener {
        void onButtonClick(int type, int reason);
    }
}
