package com.tellerex.shop.utils;

import android.content.Context;

/**
 * Unit conversion for views that read raw pixel sizes from attributes.
 */
public class ScreenUtils {

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
