// Stand-in for the android-pickers library (cn.addapp.pickers), which no registry serves: only the members
// this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;

/**
 * A dialog at the bottom of the screen with a top bar (cancel, title, submit) over one or more
 * columns. Submit reports the picked values (see the subclasses) and closes it; cancel closes it.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean canLoop = true;
    private int topBackgroundColor = Color.WHITE;
    private int topHeightDp = 40;
    private int topLineColor = 0xffdddddd;
    private int topLineHeightDp = 1;
    private int topPaddingDp = 15;
    private int titleTextSize = 14;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 16;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 16;
    protected int selectedTextColor = 0xff0288ce;
    protected int unSelectedTextColor = 0xffbbbbbb;
    protected int textSize = 16;
    private LineConfig lineConfig;
    private boolean lineVisible = true;
    private int lineColor = 0xff83cde6;
    private int itemWidth;
    private float weightWidth;
    private boolean weightEnable;
    private int backgroundColor = Color.WHITE;
    private int animationStyle;
    private CharSequence titleText = "";

    private Dialog dialog;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Columns here are always flat lists; the 3D wheel look is not offered. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopHeight(int dp) {
        topHeightDp = dp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineHeight(int dp) {
        topLineHeightDp = dp;
    }

    public void setTopPadding(int dp) {
        topPaddingDp = dp;
    }

    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    /** Width of each column in px, when the columns are not weighted. */
    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setWeightWidth(float weight) {
        weightWidth = weight;
    }

    public void setWeightEnable(boolean enable) {
        weightEnable = enable;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setAnimationStyle(int animRes) {
        animationStyle = animRes;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /** The columns, with their rows and selections set. */
    protected abstract List<WheelColumn> makeColumns();

    /** Reports the picked values. */
    protected abstract void onSubmit();

    protected WheelColumn newColumn() {
        WheelColumn column = new WheelColumn(activity);
        column.setStyle(textSize, selectedTextColor, unSelectedTextColor);
        column.setLoop(canLoop);
        if (lineVisible) {
            int color = lineConfig != null
                    ? (lineConfig.getColor() & 0x00ffffff) | (lineConfig.getAlpha() << 24)
                    : lineColor;
            column.setDivider(new ColorDrawable(color));
            column.setDividerHeight(1);
        } else {
            column.setDivider(null);
            column.setDividerHeight(0);
        }
        return column;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        top.setPadding(dp(topPaddingDp), 0, dp(topPaddingDp), 0);
        TextView cancel = topButton("取消", cancelTextColor, cancelTextSize);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setText(titleText);
        TextView submit = topButton("确定", submitTextColor, submitTextSize);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeightDp)));

        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topLineHeightDp)));

        LinearLayout columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER_HORIZONTAL);
        for (WheelColumn column : makeColumns()) {
            int height = column.getRowHeight() * WheelColumn.VISIBLE_ROWS;
            LinearLayout.LayoutParams params = weightEnable
                    ? new LinearLayout.LayoutParams(0, height, weightWidth > 0 ? weightWidth : 1)
                    : new LinearLayout.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT, height);
            columns.addView(column, params);
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.show();
    }

    private TextView topButton(String text, int color, int sizeSp) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        button.setPadding(dp(5), 0, dp(5), 0);
        return button;
    }
}
