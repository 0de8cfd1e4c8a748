package com.tellerex.shop.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click debounce: a second click on the same view id within the interval counts as a double click.
 */
public class XClickUtil {

    /**
     * Time and view id of the last click that was let through.
     */
    private static long mLastClickTime;
    private static int mLastClickViewId;

    /**
     * True when the click should be dropped: the same view id was let through less than
     * intervalMillis ago. A click on another view, or after the interval, is let through and
     * becomes the new reference.
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        int viewId = v.getId();
        long time = SystemClock.elapsedRealtime();
        long timeInterval = Math.abs(time - mLastClickTime);
        if (timeInterval < intervalMillis && viewId == mLastClickViewId) {
            return true;
        }
        mLastClickTime = time;
        mLastClickViewId = viewId;
        return false;
    }
}
