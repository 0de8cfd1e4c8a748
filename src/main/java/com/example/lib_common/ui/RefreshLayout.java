package com.example.lib_common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh (SwipeRefreshLayout) and pull up at the end of the list inside it to load
 * the next page. A load is asked for once until the screen ends it with setRefreshing(false), and
 * not at all after isOverLoad(true) (the last page is in).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private final int touchSlop;
    private OnLoadListener onLoadListener;
    private boolean loading;
    private boolean overLoad;
    private float downY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * true: every page is loaded, so pulling up asks for nothing more; false: more may follow.
     */
    public void isOverLoad(boolean over) {
        this.overLoad = over;
        if (!over) {
            loading = false;
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            loading = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY - ev.getY() > touchSlop) {
                    maybeLoad();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void maybeLoad() {
        if (onLoadListener == null || loading || overLoad || isRefreshing()) {
            return;
        }
        View list = findList(this);
        if (list != null && list.canScrollVertically(1)) {
            return;
        }
        loading = true;
        onLoadListener.onLoad();
    }

    /**
     * The first scrolling list below this layout, searched depth first.
     */
    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView || child instanceof RecyclerView
                    || child instanceof ScrollView || child instanceof NestedScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
