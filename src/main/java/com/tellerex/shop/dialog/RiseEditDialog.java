/*
 * Shows a dialog with delete, edit and cancel entries and reports the first two through
 * OnButtonClickListenter. onCreate inflates the layout, binds the three views and wires their
 * clicks. show then places the window at the bottom edge at full width.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

public class RiseEditDialog extends Dialog {
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    private OnButtonClickListenter onButtonClickListenter;

    public void setOnButtonClickListenter(OnButtonClickListenter onButtonClickListenter) {
        this.onButtonClickListenter = onButtonClickListenter;
    }

    /**
     * Uses the MyDialogTwo style; views are bound later, in onCreate.
     */
    public RiseEditDialog(Context context) {
        super(context, R.style.MyDialogTwo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rise_edit);
        ButterKnife.bind(this);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs while the dialog is already
                // closing. With no listener set, the click just closes it.
                dismiss();
                if (onButtonClickListenter != null) {
                    onButtonClickListenter.onDelete();
                }
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonClickListenter != null) {
                    onButtonClickListenter.onEdit();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and notifies no listener.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window exists only after super.show, so the bottom gravity, full width and zero
        // padding are applied afterward.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface OnButtonClickListenter {
        void onDelete();

        void onEdit();
    }
}
