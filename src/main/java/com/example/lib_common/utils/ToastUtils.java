/*
 * Shows centered toasts through one Toast and one view kept in static fields, so a new message
 * replaces the one on screen instead of queuing another. The public show methods forward text or a
 * string resource id with a duration to one of two private showToast overloads, which prepare the
 * shared Toast through getToast before every show.
 */
package com.example.lib_common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 以下代码是一个Toast工具类可以避免重复显示
 * 用法
 * ToastUtils.showShortToast(context, "比较短的内容");
 * ToastUtils.showLongToast(context, R.string.long_string);
 */
public class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Created from the Context of the first call and reused for all later calls.
     */
    private static Toast toast = null;
    private static View view = null;

    private static void getToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        if (view == null) {
            // Takes the layout of a standard makeText toast so that setText on the shared Toast
            // has a text view to fill.
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                    .getView();
        }
        toast.setView(view);
    }

    public static void showShortToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Passes whatever duration the caller gives straight through.
     */
    public static void showShortToast(Context context, String message,
                                      int duration) {
        showToast(context, message, duration);
    }

    public static void showShortToast(Context context, int msgResId) {
        showToast(context, msgResId, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int msgResId) {
        showToast(context, msgResId, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, CharSequence message,
                                  int duration) {
        // Any exception from creating or showing the toast is caught and dropped, so the caller
        // gets no error.
        try {
            getToast(context);
            toast.setText(message);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    private static void showToast(Context context, int msgResId, int duration) {
        // A resource id of 0 returns without showing anything.
        if (msgResId == 0) {
            return;
        }
        try {
            getToast(context);
            toast.setText(msgResId);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    public static void cancelToast() {
        if (null != toast) {
            toast.cancel();
        }
    }
}
