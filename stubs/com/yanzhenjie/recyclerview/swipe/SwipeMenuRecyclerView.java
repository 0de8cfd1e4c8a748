// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), whose only served build sits on the
// support-library RecyclerView: only the members this app calls, on AndroidX RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports taps and long presses on its rows to its swipe item listeners.
 * Rows get a swipe menu only from a menu creator; this app sets none on its lists, so no row
 * shows a menu and the menu-item listener is only kept.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeItemClickListener mItemClickListener;
    private SwipeItemLongClickListener mItemLongClickListener;
    private SwipeMenuItemClickListener mMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View row = findChildViewUnder(e.getX(), e.getY());
                int position = row == null ? NO_POSITION : getChildAdapterPosition(row);
                if (mItemClickListener != null && position != NO_POSITION) {
                    mItemClickListener.onItemClick(row, position);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View row = findChildViewUnder(e.getX(), e.getY());
                int position = row == null ? NO_POSITION : getChildAdapterPosition(row);
                if (mItemLongClickListener != null && position != NO_POSITION) {
                    mItemLongClickListener.onItemLongClick(row, position);
                }
            }
        });
        // Watches the touches without taking them, so the rows' own click listeners still work.
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setSwipeItemLongClickListener(SwipeItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }
}
