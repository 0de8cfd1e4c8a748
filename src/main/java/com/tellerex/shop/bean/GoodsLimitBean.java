/*
 * Describes a goods line with name, image, spec and a string price. user_buyable_num reads 0 when
 * absent, which looks the same as an explicit zero.
 */
package com.tellerex.shop.bean;

public class GoodsLimitBean {

    private String goods_name;
    private String image;
    private String price;
    private String spec_name;
    private int user_buyable_num;

    public String getGoods_name() {
        return goods_name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public int getUser_buyable_num() {
        return user_buyable_num;
    }
}
