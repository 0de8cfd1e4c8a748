/*
 * Item click callback passing a name, an index and a position.
 */
package com.tellerex.shop.listener;

public interface OnMyItemClickListener {
    void onItemClick(String name, int index,int position);
}
