/*
 * Builds a notice dialog from one inflated layout with a message and up to two buttons, through a
 * fluent chain. The constructor only stores the context and display, and builder() must run next,
 * because every setter writes to views or to the dialog it creates. Setters record what was
 * configured in boolean flags, and show() turns those flags into row visibility before displaying.
 * Each button click, including the fallback one, dismisses the dialog after any callback.
 */
package com.tellerex.shop.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellerex.shop.R;

public class DialogHelper {
    private Display display;
    private Dialog dialog;
    private Button btn1, btn2;
    private RelativeLayout rl;
    private RelativeLayout rlBtn1, rlBtn2;
    private TextView tvMsg;
    /**
     * These flags are only ever set to true, so a later builder() call keeps the choices made
     * before it.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private Context context;

    public DialogHelper(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DialogHelper builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_style, null);
        rlBtn1 = view.findViewById(R.id.rlBtn1);
        rlBtn2 = view.findViewById(R.id.rlBtn2);
        tvMsg = view.findViewById(R.id.tvMsg);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);

        // Both button rows start hidden, and setLayout decides which ones become visible from the
        // flags.
        rlBtn1.setVisibility(View.GONE);
        rlBtn2.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public DialogHelper setMsg(String msg) {
        showMsg = true;
        // Only the empty string is swapped for a default placeholder text; any other value is
        // shown as given.
        if ("".equals(msg)) {
            tvMsg.setText("内容");
        } else {
            tvMsg.setText(msg);
        }
        return this;
    }

    public DialogHelper setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DialogHelper setPositiveButton(String text,
                                          final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn1.setText("确定");
        } else {
            btn1.setText(text);
        }
        // The wrapper runs the caller's listener first and then dismisses, so callers do not close
        // the dialog themselves.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public DialogHelper setNegativeButton(String text,
                                          final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn2.setText("取消");
        } else {
            btn2.setText(text);
        }
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here a null listener is allowed, and the button then only dismisses.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        if (showMsg) {
            tvMsg.setVisibility(View.VISIBLE);
        }
        // With no button configured, the first row is reused as a default confirm button that only
        // dismisses. This means each of the four flag cases shows at least one button.
        if (!showPosBtn && !showNegBtn) {
            btn1.setText("确定");
            rlBtn1.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn && showNegBtn) {
            rlBtn1.setVisibility(View.VISIBLE);
            rlBtn2.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && !showNegBtn) {
            rlBtn1.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && showNegBtn) {
            rlBtn2.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is settled here, so setters called after show() do not change which rows
        // appear until show() runs again.
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
