/*
 * Describes one suit entry as listed in GoodsDetailBean.suit_list: goods and suit names, image and
 * main image, quantity, spec name, link URL, a price kept as a string, and the discount amount and
 * percent as doubles.
 */
package com.tellerex.shop.bean;

public class GoodsDetailSuitList {

    private double discount_amount;
    /**
     * Both discount values are stored as sent. Nothing here derives one from the other or from
     * price, so each must be read from the response.
     */
    private double discount_percent;
    private String goods_name;
    private int goods_num;
    private String image;
    private String price;
    private String spec_name;
    private String suit_main_img;
    private String suit_name;
    private String url;

    public double getDiscount_amount() {
        return discount_amount;
    }

    public double getDiscount_percent() {
        return discount_percent;
    }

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

    public String getSuit_main_img() {
        return suit_main_img;
    }

    public String getSuit_name() {
        return suit_name;
    }

    public String getUrl() {
        return url;
    }
}
