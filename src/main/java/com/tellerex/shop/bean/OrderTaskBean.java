/*
 * Carries five string fields: image URL, price, rule value, title and type. String is
 * Serializable, so instances serialize with no further requirement.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class OrderTaskBean implements Serializable {

    private String image_url;
    private String price;
    private String rule_value;
    private String title;
    private String type;

    public String getImage_url() {
        return image_url;
    }

    public String getPrice() {
        return price;
    }

    public String getRule_value() {
        return rule_value;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
