package com.tellerex.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row with a menu behind it. The first child is the row's content and fills the row; the
 * other children are menu buttons laid out one after another beyond its right edge, as tall as the
 * content. Swiping the row left slides the content aside and shows the buttons.
 * The swipes are read by {@link OnSwipeItemTouchListener}, added to the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int ANIMATION_MS = 250;

    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentHeight = 0;
        int contentWidth = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + padH, widthMeasureSpec);
        int height = resolveSize(contentHeight + padV, heightMeasureSpec);
        int innerHeight = Math.max(0, height - padV);
        if (content != null && content.getMeasuredHeight() != innerHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        // Menu buttons: their own width (exact or as their content needs), the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        int x = getWidth() - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, top, x + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
        // A relayout (e.g. fewer buttons) must not leave the row open wider than its menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * Total width of the visible menu buttons: how far the row opens.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    /**
     * Moves the content to an offset while a finger drags it, within 0 (closed) and the menu width.
     */
    void dragTo(int offset) {
        scroller.forceFinished(true);
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    private void smoothScrollTo(int target) {
        scroller.forceFinished(true);
        int start = getScrollX();
        scroller.startScroll(start, 0, target - start, 0, ANIMATION_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * A row handed back to the list for reuse starts closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Reads horizontal swipes on the SwipeItemLayout rows of a RecyclerView. One row is open at a
     * time: touching anywhere else first closes it (that touch does nothing more), and a tap on the
     * open row's content closes it too, while its menu buttons take their clicks. Vertical moves are
     * left to the list.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private int startOffset;
        private boolean dragging;
        /**
         * The current gesture only closes the open row and is kept from the list.
         */
        private boolean closing;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    closing = false;
                    touched = findRow(rv.findChildViewUnder(downX, downY));
                    if (openItem != null && !openItem.isOpen()) {
                        openItem = null;
                    }
                    if (openItem != null) {
                        boolean onOpenRow = openItem == touched;
                        // Left of the shown buttons is the row's content.
                        boolean onContent = onOpenRow
                                && downX < leftIn(rv, openItem) + openItem.getWidth() - openItem.getScrollX();
                        if (!onOpenRow || onContent) {
                            openItem.close();
                            openItem = null;
                            closing = true;
                            return true;
                        }
                    }
                    if (touched != null) {
                        startOffset = touched.getScrollX();
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (closing) {
                        return true;
                    }
                    if (touched != null && !dragging) {
                        float dx = ev.getX() - downX;
                        float dy = ev.getY() - downY;
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && touched.getMenuWidth() > 0) {
                            dragging = true;
                            ViewParent parent = rv.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            // Starts from where the finger is now, so the row does not jump by the slop.
                            downX = ev.getX();
                            return true;
                        }
                    }
                    return dragging;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touched = null;
                    dragging = false;
                    closing = false;
                    return false;
                default:
                    return dragging || closing;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
            int action = ev.getActionMasked();
            if (closing) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    closing = false;
                }
                return;
            }
            if (!dragging || touched == null) {
                return;
            }
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    touched.dragTo(startOffset - (int) (ev.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Settles to the nearer end: open once past half the menu.
                    if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                        touched.open();
                        openItem = touched;
                    } else {
                        touched.close();
                        if (openItem == touched) {
                            openItem = null;
                        }
                    }
                    dragging = false;
                    touched = null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * The x of a row's left edge in the RecyclerView's coordinates.
         */
        private static int leftIn(RecyclerView rv, View view) {
            int left = 0;
            View v = view;
            while (v != null && v != rv) {
                left += v.getLeft() - (v == view ? 0 : v.getScrollX());
                ViewParent parent = v.getParent();
                v = parent instanceof View ? (View) parent : null;
            }
            return left;
        }

        /**
         * The row's SwipeItemLayout: the item view itself, or the first one inside it.
         */
        private static SwipeItemLayout findRow(View view) {
            if (view == null) {
                return null;
            }
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findRow(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
