/*
 * Builds a centred confirm dialog entirely in code, with no layout resource: the setters store
 * text, listeners and show flags, and show() turns the flags into visibility just before display.
 * Title, message, both buttons and the divider between the buttons all start hidden, and
 * setLayout() is the only place that reveals them. Each button runs its listener and then
 * dismisses the same Dialog, and every dp size goes through dp() against the display density.
 */
package com.tellerex.shop.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog, built by a chain:
 * new AlertDialog(ctx).builder().setTitle(..).setMsg(..).setNegativeButton(..).setPositiveButton(..).show().
 * builder() must run first, because it creates the views and the Dialog the setters use. Which
 * parts are visible is decided in show(), so the order of the setters does not matter.
 */
public class AlertDialog {

    /**
     * Used for building views and reading display metrics; dialog and the views below stay null
     * until builder() runs, so a setter called earlier throws NullPointerException.
     */
    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View lineBtn;
    /**
     * builder() never resets these four flags, so a second builder() call keeps the earlier flags
     * while the views and their texts are new.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh view and Dialog: a white rounded card with title, message and a button row.
     */
    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The window background is made transparent further down so these rounded corners show.
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(dp(15), dp(18), dp(15), 0);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tvMsg = new TextView(context);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setTextColor(Color.parseColor("#666666"));
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMsg.setPadding(dp(20), dp(15), dp(20), dp(20));
        tvMsg.setVisibility(View.GONE);
        root.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is one pixel high, not one dp, so it stays a hairline at any density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout btnRow = new LinearLayout(context);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = makeButton(Color.parseColor("#666666"));
        btnPos = makeButton(Color.parseColor("#E40073"));
        lineBtn = new View(context);
        lineBtn.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Width 0 with weight 1 on both buttons splits the row evenly; when one button is GONE it
        // takes no space and the other fills the row.
        btnRow.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(46), 1));
        btnRow.addView(lineBtn, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        btnRow.addView(btnPos, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(btnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // setLayout() decides which of these become visible.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        lineBtn.setVisibility(View.GONE);

        dialog = new Dialog(context);
        // Android requires window features before setContentView, so this call must stay before
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On a 1080 px wide screen the width becomes (int)(1080 * 0.8f) = 864 px; the height
            // follows the content.
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title still shows, with the fallback text 提示, because the flag is set
        // either way.
        tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        // null becomes an empty string, yet showMsg is still true, so an empty message row with
        // its padding appears.
        tvMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // Acts on the Dialog directly, so it needs builder() first; it has no show flag.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The click runs the listener, when there is one, and then closes the dialog.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // Calling again replaces both text and click handler, since a view keeps only its last
        // OnClickListener.
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss runs after the listener, so the listener still sees the dialog open; an
                // exception thrown by the listener skips the dismiss.
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // Same rules as the positive button, with 取消 as the fallback text.
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Turns the flags into visibility. With neither button set, a "确定" button that only closes
     * the dialog is shown, so the dialog can always be closed.
     */
    private void setLayout() {
        // With neither title nor message, the title row shows 提示 so the card is not empty; with
        // only a message, the title stays hidden.
        if (!showTitle && !showMsg) {
            tvTitle.setText("提示");
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            tvMsg.setVisibility(View.VISIBLE);
        }
        // This sets showPosBtn before the lines below read it, so the default button becomes
        // visible; a later show() finds the flag already set and skips this.
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // Example: only setPositiveButton called gives the positive button VISIBLE, the negative
        // GONE and no divider; both called shows both with the divider between.
        lineBtn.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // Layout is applied on every show, so flags set between two shows take effect the next
        // time.
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        // The null check lets dismiss() run even if builder() never did.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Buttons are plain TextViews with no background of their own; the caller sets their size
     * through layout params.
     */
    private TextView makeButton(int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds to nearest: dp(10) at density 2.75 is 27.5 + 0.5 =
        // 28 px, and dp(15) at 1.5 is 22.5 + 0.5 = 23 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
