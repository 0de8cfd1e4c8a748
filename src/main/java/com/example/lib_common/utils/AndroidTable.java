/*
 * Converts dp to whole pixels through TypedValue.applyDimension, which scales by the display
 * density, then rounds to the nearest pixel.
 */
package com.example.lib_common.utils;

import android.content.Context;
import android.util.TypedValue;

public class AndroidTable {

    private AndroidTable() {
    }

    /**
     * dp to pixels by the screen's density.
     */
    public static int dpTopx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
