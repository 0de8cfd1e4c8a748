package com.tellerex.shop.listener;

import android.view.View;

/**
 * Click callback with view, count, position and storage: GoodsAddAdapter passes the spec's new
 * count and its storage.
 */
public interface OnMyListener {
    void onItemClick(View view, int count, int position,int storage);
}
