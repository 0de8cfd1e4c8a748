/*
 * Item click callback passing the view, its position and a string id.
 */
package com.tellerex.shop.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position, String id);
}
