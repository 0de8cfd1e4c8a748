/*
 * Shows toasts centred on screen with an inflated custom layout instead of the default toast view.
 * showShortCart uses toast_layout and showShortToast and showLong use toast_layout_tip; both paths
 * otherwise build the toast the same way, with only the duration varying.
 */
package com.tellerex.shop.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerex.shop.R;

public class IToast {

    public static void showShortCart(Context context, String msg) {
        showCart(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A null or empty msg leaves whatever text the layout's toast_tv already has.
     */
    private static void showCart(Context context, String msg, int time) {
        View viewContent = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView tv = viewContent.findViewById(R.id.toast_tv);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        toast.setView(viewContent);
        toast.show();
    }


    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int time) {
        // Same steps as showCart, but with the tip layout.
        View viewContent = LayoutInflater.from(context).inflate(R.layout.toast_layout_tip, null);
        TextView tv = viewContent.findViewById(R.id.toast_tv);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        toast.setView(viewContent);
        toast.show();
    }



}
