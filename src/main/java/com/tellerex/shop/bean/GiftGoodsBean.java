/*
 * Describes one gift line: name, image, spec name, goods_num as an int and price as a string.
 * Missing keys leave the strings null and goods_num at 0.
 */
package com.tellerex.shop.bean;

public class GiftGoodsBean {

    private String goods_name;
    private int goods_num;
    private String image;
    private String price;
    private String spec_name;

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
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
}
