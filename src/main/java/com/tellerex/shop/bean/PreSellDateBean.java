/*
 * Holds three string values, after_order_pay, date and type, and can go through Java serialization
 * whole because every field is a String.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class PreSellDateBean implements Serializable {

    private String after_order_pay;
    private String date;
    private String type;

    public String getAfter_order_pay() {
        return after_order_pay;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
