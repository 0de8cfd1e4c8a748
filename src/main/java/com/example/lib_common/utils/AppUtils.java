package com.example.lib_common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * App version lookups (the version name fills the ver= slot of every request URL) and the soft
 * keyboard.
 */
public class AppUtils {

    private AppUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The manifest's versionName, or "" when it has none.
     */
    public static String getCurrentAppVerName(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null || info.versionName == null) {
            return "";
        }
        return info.versionName;
    }

    /**
     * Compares two version names segment by segment, as numbers (non-digits are dropped and a
     * missing segment counts as 0): positive when v1 is newer, so "2.0.10" is newer than "2.0.9".
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D", "") : "";
            long nx = x.isEmpty() ? 0 : Long.parseLong(x);
            long ny = y.isEmpty() ? 0 : Long.parseLong(y);
            if (nx != ny) {
                return nx > ny ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * The manifest's versionCode, or 0 when the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getCurrentAppCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Hides the soft keyboard of the window that holds the view.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
