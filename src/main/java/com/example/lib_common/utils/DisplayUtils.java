/*
 * Reads the current display metrics to convert dp and to give the screen's size in pixels.
 */
package com.example.lib_common.utils;

import android.content.Context;

public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dpTopx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
