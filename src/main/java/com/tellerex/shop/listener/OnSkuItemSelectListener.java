package com.tellerex.shop.listener;

/**
 * Selection callback that reports only the position of the chosen item.
 */
public interface OnSkuItemSelectListener {
    void onItemClick(int ItemPos);
}
