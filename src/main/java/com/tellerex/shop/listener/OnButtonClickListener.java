/*
 * Click callback carrying the clicked view and its list position.
 */
package com.tellerex.shop.listener;

import android.view.View;

public interface OnButtonClickListener {
    void onItemClick(View view, int position);
}
