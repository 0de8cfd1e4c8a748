/*
 * A dialog with one text field whose single onClick handles both buttons. Confirm passes the
 * field's text to InputChangeListener, and every click then dismisses. The listener is read at
 * click time, so it can be set after construction.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellerex.shop.R;

/**
 * Input dialog for a tracking number. Confirm hands the trimmed text (possibly empty) to the
 * listener and closes; cancel only closes.
 */
public class CustomInputDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText editInput;
    private TextView tvCancel, tvConfirm;
    private InputChangeListener inputChangeListener;

    public interface InputChangeListener {
        void setInputContext(String s);
    }

    public void setInputChangeListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    public CustomInputDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_input);
        editInput = findViewById(R.id.edit_input);
        tvCancel = findViewById(R.id.tv_input_cancel);
        tvConfirm = findViewById(R.id.tv_input_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel never calls the listener, and confirm with no listener only closes. Input "
        // SF123 " is reported as "SF123", and input of only spaces is reported as "".
        if (v == tvConfirm && inputChangeListener != null) {
            inputChangeListener.setInputContext(editInput.getText().toString().trim());
        }
        // This runs for both buttons, after the callback, so the listener receives the text before
        // the dialog closes.
        dismiss();
    }
}
