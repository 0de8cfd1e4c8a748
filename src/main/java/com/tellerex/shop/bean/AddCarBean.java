/*
 * Holds a single read-only count, which reads 0 if never set.
 */
package com.tellerex.shop.bean;

public class AddCarBean {

    private int count;

    public int getCount() {
        return count;
    }
}
