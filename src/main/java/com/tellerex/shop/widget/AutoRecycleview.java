package com.tellerex.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself slowly and endlessly (used for the headline ticker, whose
 * adapter repeats its rows). Scrolling runs while the view is attached and has an adapter, pauses
 * while a finger is down, and resumes when it lifts.
 */
public class AutoRecycleview extends RecyclerView {

    /**
     * Pixels moved per step and the delay between steps: about 60 px a second.
     */
    private static final int STEP_PX = 2;
    private static final long STEP_DELAY_MS = 32;

    private boolean running = false;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            scrollBy(STEP_PX, STEP_PX);
            postDelayed(this, STEP_DELAY_MS);
        }
    };

    public AutoRecycleview(Context context) {
        super(context);
    }

    public AutoRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
        return super.onTouchEvent(e);
    }

    private void start() {
        if (running || getAdapter() == null || !isAttachedToWindow()) {
            return;
        }
        running = true;
        postDelayed(autoScroll, STEP_DELAY_MS);
    }

    private void stop() {
        running = false;
        removeCallbacks(autoScroll);
    }
}
