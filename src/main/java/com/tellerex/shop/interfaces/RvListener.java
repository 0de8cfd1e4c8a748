/*
 * Callback reporting a click by its skuPos and tagPos indices.
 */
package com.tellerex.shop.interfaces;

public interface RvListener {
    void onItemClick(int skuPos,int tagPos);
}
