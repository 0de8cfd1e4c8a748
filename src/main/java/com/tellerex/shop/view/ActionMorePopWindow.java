package com.tellerex.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.adapter.ActionSelectPopularAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "更多" menu of an order: a small list of the order's extra action keys, shown by the button
 * that opened it. Choosing a row closes the menu and reports the row and its key.
 */
public class ActionMorePopWindow extends PopupWindow {

    private final Context context;
    private final List<String> actions;
    private OnItemMyListener onItemMyListener;

    public interface OnItemMyListener {
        /**
         * @param position the row chosen
         * @param action   its action key, e.g. "invoice_apply"
         */
        void onItemClick(int position, String action);
    }

    public ActionMorePopWindow(Context context, List<String> actions) {
        super(context);
        this.context = context;
        this.actions = actions == null ? new ArrayList<String>() : new ArrayList<>(actions);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        bg.setStroke(1, Color.parseColor("#E5E5E5"));
        list.setBackground(bg);
        list.setPadding(0, dp(4), 0, dp(4));
        ActionSelectPopularAdapter adapter = new ActionSelectPopularAdapter(this.actions, context);
        adapter.setOnItemClickerListener(new ActionSelectPopularAdapter.OnItemClickerListener() {
            @Override
            public void onItemClick(int position) {
                dismiss();
                if (onItemMyListener != null && position >= 0 && position < ActionMorePopWindow.this.actions.size()) {
                    onItemMyListener.onItemClick(position, ActionMorePopWindow.this.actions.get(position));
                }
            }
        });
        list.setAdapter(adapter);

        setContentView(list);
        setWidth(dp(100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemMyListener(OnItemMyListener listener) {
        this.onItemMyListener = listener;
    }

    /**
     * Shows the menu under the anchor, or above it when there is not enough room below.
     */
    public void showPop(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int spaceBelow = screenHeight - location[1] - anchor.getHeight();
        if (spaceBelow < popHeight) {
            showAsDropDown(anchor, 0, -anchor.getHeight() - popHeight);
        } else {
            showAsDropDown(anchor);
        }
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
