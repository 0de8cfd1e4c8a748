/*
 * Holds one goods record of eleven read-only fields. With no setters, a reflective JSON reader
 * must fill them by their exact snake_case names, so renaming a field changes which key it reads.
 */
package com.tellerex.shop.bean;

public class RmidGoodsBean {

    private String approval_no;
    private String brand;
    private String composite_url;
    private String detail_url;
    /**
     * expires_month and limit_buy are ints, so an absent key reads as 0 rather than null.
     */
    private int expires_month;
    private String image_url;
    private int limit_buy;
    private String name;
    /**
     * price stays a String as sent, so any arithmetic needs parsing first.
     */
    private String price;
    private String producer;
    private String spec;

    public String getApproval_no() {
        return approval_no;
    }

    public String getBrand() {
        return brand;
    }

    public String getComposite_url() {
        return composite_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public int getExpires_month() {
        return expires_month;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLimit_buy() {
        return limit_buy;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProducer() {
        return producer;
    }

    public String getSpec() {
        return spec;
    }
}
