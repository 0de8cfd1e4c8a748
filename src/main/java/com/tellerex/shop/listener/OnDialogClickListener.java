/*
 * Click callback for a dialog that passes only the clicked view.
 */
package com.tellerex.shop.listener;

import android.view.View;

public interface OnDialogClickListener {
    void onItemClick(View view);
}
