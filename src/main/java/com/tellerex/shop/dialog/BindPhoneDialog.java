/*
 * Bottom-anchored, full-width phone-binding dialog whose views ButterKnife binds in onCreate.
 * Tapping the get-code text or the change-bind button first dismisses the dialog and then passes
 * the tapped view to the registered listener, so callers tell the two actions apart by that view.
 * The close and left images only dismiss it.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;

public class BindPhoneDialog extends Dialog {

    private OnButtonClickListenter onButtonClickListenter;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * Optional; with no listener set, the two action taps only dismiss the dialog.
     */
    public void setOnButtonClickListenter(
            OnButtonClickListenter onButtonClickListenter) {
        this.onButtonClickListenter = onButtonClickListenter;
    }

    @BindView(R.id.btn_change_bind)
    Button btn_change_bind;


    public BindPhoneDialog(Context context) {
        super(context, R.style.MyDialogTwo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        // Must come after setContentView, because binding looks the annotated views up in the
        // content just inflated; it also wires the imgClose and imgLeft click handlers.
        ButterKnife.bind(this);
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonClickListenter != null) {
                    onButtonClickListenter.onViewClick(tv_get_code);
                }
            }
        });


        btn_change_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonClickListenter != null) {
                    onButtonClickListenter.onViewClick(btn_change_bind);
                }
            }
        });
    }


    @OnClick(R.id.imgClose)
    void imgClose() {
        if (isShowing()) {
            dismiss();
        }
    }

    @OnClick(R.id.imgLeft)
    void imgLeft() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public interface OnButtonClickListenter {
        void onViewClick(View v);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), once the window is shown; they pin it to the
        // bottom edge at full width and content height, and the decor padding is zeroed so the
        // content can reach the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
