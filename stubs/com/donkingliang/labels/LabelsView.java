// Stand-in for LabelsView (com.donkingliang.labels), which no registry serves: only the members this app
// calls.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one TextView per label, left to right, wrapping to new lines. A tap reports the label to
 * the click listener. Labels are selectable one at a time once setSelects or a select-change
 * listener is set; a tap then selects the label and reports the change.
 */
public class LabelsView extends ViewGroup {

    private static final int TEXT_COLOR = 0xff333333;
    private static final int SELECTED_COLOR = 0xffe40073;

    private final List<Object> mLabels = new ArrayList<>();
    private final int mWordMargin;
    private final int mLineMargin;
    private boolean mSelectable;
    private int mSelected = -1;
    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWordMargin = dp(10);
        mLineMargin = dp(10);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data == null ? "" : data.trim();
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        mSelected = -1;
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = newLabel(i);
            mLabels.add(data);
            label.setText(provider.getLabelText(label, i, data));
            addView(label);
        }
    }

    private TextView newLabel(final int position) {
        final TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(10), dp(5), dp(10), dp(5));
        label.setSingleLine(true);
        style(label, false);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectable && mSelected != position) {
                    select(position);
                }
                if (mLabelClickListener != null) {
                    mLabelClickListener.onLabelClick(label, mLabels.get(position), position);
                }
            }
        });
        return label;
    }

    private void style(TextView label, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(selected ? 0xffffffff : 0xfff5f5f5);
        background.setStroke(dp(1), selected ? SELECTED_COLOR : 0xfff5f5f5);
        label.setBackground(background);
        label.setTextColor(selected ? SELECTED_COLOR : TEXT_COLOR);
        label.setSelected(selected);
    }

    /** Selects the label at the position (one at a time) and reports the change. */
    private void select(int position) {
        int old = mSelected;
        mSelected = position;
        if (old >= 0 && old < getChildCount()) {
            TextView oldLabel = (TextView) getChildAt(old);
            style(oldLabel, false);
            if (mLabelSelectChangeListener != null) {
                mLabelSelectChangeListener.onLabelSelectChange(oldLabel, mLabels.get(old), false, old);
            }
        }
        TextView label = (TextView) getChildAt(position);
        style(label, true);
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), true, position);
        }
    }

    public void setSelects(int... positions) {
        mSelectable = true;
        for (int position : positions) {
            if (position >= 0 && position < getChildCount() && position != mSelected) {
                select(position);
                return;
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        mLabelClickListener = l;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        mLabelSelectChangeListener = l;
        mSelectable = true;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && bounded && lineWidth + mWordMargin + w > maxWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + mLineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    // ---- listener types ----

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
