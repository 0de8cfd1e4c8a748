/*
 * Holds five display strings, price, rule, title, time and desc, kept unparsed. Because it is
 * Serializable with only String fields, it can be passed whole through Java serialization.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class ShareCouponBean implements Serializable {

    private String price;
    private String rule;
    private String title;
    private String time;
    private String desc;

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
