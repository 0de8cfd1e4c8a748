package com.example.lib_common.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. A null message is written as "null" rather than making Log
 * throw.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
