/*
 * Holds one spec row with a goods_spec_id, image_url, num and title, all read-only. num and
 * goods_spec_id read 0 if they are never assigned.
 */
package com.tellerex.shop.bean;

public class ExcluderSpecBean {

    private int goods_spec_id;
    private String image_url;
    private int num;
    private String title;

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }
}
