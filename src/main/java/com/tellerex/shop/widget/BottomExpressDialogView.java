/*
 * The whole view is built in code inside the constructor, so the rows reflect the list as it is at
 * construction. Later changes to that list are not shown. Each express entry becomes a 48dp row
 * whose click handler captures that entry, passes it to the listener if one is set, and then
 * dismisses. The window gets a white background, bottom gravity and full width right after
 * setContentView.
 */
package com.tellerex.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellerex.shop.pojo.Aftersale_Details;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing the express companies for a return shipment.
 * Tapping one reports it to the CheckedExpressListener and closes the sheet; "取消" only closes it.
 */
public class BottomExpressDialogView extends Dialog {

    /**
     * The list is used only to build rows and to size the scroll area. A null list yields no rows
     * and a scroll area of height 0.
     */
    private final List<Aftersale_Details.ResultBean.ExpressListBean> expressList;
    /**
     * Optional. A tap on an entry still closes the sheet when no listener is set.
     */
    private CheckedExpressListener checkExpressListener;

    public interface CheckedExpressListener {
        void setExpressEntity(Aftersale_Details.ResultBean.ExpressListBean entity);
    }

    public BottomExpressDialogView(Context context, List<Aftersale_Details.ResultBean.ExpressListBean> expressList) {
        super(context);
        this.expressList = expressList;
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView(context));
        Window window = getWindow();
        // Guarded so the styling steps are skipped if no window is returned.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void setCheckExpressListener(CheckedExpressListener listener) {
        this.checkExpressListener = listener;
    }

    private View buildView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = row(context, "选择快递公司", Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        root.addView(line(context));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (expressList != null) {
            // The loop variable is final so each anonymous click listener captures its own row's
            // entry.
            for (final Aftersale_Details.ResultBean.ExpressListBean bean : expressList) {
                TextView item = row(context, bean.getName(), Color.parseColor("#333333"));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is reported first, then the sheet is dismissed whether or not
                        // a listener exists.
                        if (checkExpressListener != null) {
                            checkExpressListener.setExpressEntity(bean);
                        }
                        dismiss();
                    }
                });
                list.addView(item);
                // Each entry is followed by a 1px divider, so one entry takes dp(48) + 1 pixels;
                // the height formula below relies on this.
                list.addView(line(context));
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // At most about half the screen; longer lists scroll.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        int count = expressList == null ? 0 : expressList.size();
        // Example at density 3: dp(48) is 144, so each entry takes 145 px. Five entries give 725
        // px, which fits under a 1000 px cap on a 2000 px tall screen. Ten entries give 1450 px,
        // so the area is capped at 1000 and scrolls.
        int listHeight = Math.min(maxHeight, count * (dp(context, 48) + 1));
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        View gap = new View(context);
        gap.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // An 8dp grey strip separates the list from the cancel row.
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));
        TextView cancel = row(context, "取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    /**
     * Shared row factory for the title, the entries and cancel: full width, fixed 48dp height,
     * centred 15sp text. The list height calculation assumes this 48dp height.
     */
    private TextView row(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        return tv;
    }

    private View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is 1 raw pixel rather than 1dp, which is why the height calculation adds
        // exactly 1 per entry.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. For
     * example, dp(15) at density 1.5 gives 22.5 + 0.5 = 23.
     */
    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
