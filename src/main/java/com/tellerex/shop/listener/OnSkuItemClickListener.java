/*
 * Callback contract through which a click is reported by item position.
 */
package com.tellerex.shop.listener;

public interface OnSkuItemClickListener {
    /**
     * Implementations receive only the position, not the item itself.
     */
    void onItemClick(int position);
}
