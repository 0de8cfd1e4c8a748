/*
 * Bottom-anchored, full-width dialog offering to bind WeChat, with views bound by ButterKnife in
 * onCreate. Tapping the WeChat image dismisses the dialog and then calls the listener's onBind;
 * tapping cancel only dismisses it, and the listener is not told about that.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellerex.shop.R;

public class BindWeChatDialog extends Dialog {

    private OnButtonClickListenter onButtonClickListenter;

    public BindWeChatDialog(Context context) {
        super(context, R.style.MyDialogTwo);
    }

    @BindView(R.id.img_wei_xin)
    ImageView img_wei_xin;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Optional; with no listener set, the image tap only dismisses the dialog.
     */
    public void setOnButtonClickListenter(
            OnButtonClickListenter onButtonClickListenter) {
        this.onButtonClickListenter = onButtonClickListenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_wechat);
        // Needs the layout set first, as the binding searches the decor view for img_wei_xin and
        // tv_cancel.
        ButterKnife.bind(this);
        img_wei_xin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onButtonClickListenter != null) {
                    onButtonClickListenter.onBind();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnButtonClickListenter {
        void onBind();
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), pinning the dialog to the bottom at full
        // width and content height; the zeroed decor padding lets the content reach both edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
