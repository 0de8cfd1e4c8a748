package com.tellerex.shop.listener;

import android.view.View;

/**
 * Click callback with view, flag, position and a height value.
 */
public interface OnMyListener {
    void onItemClick(View view, int flag, int position,int height);
}
