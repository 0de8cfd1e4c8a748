/*
 * Holds one gift row with a name, spec, image URL, quantity and has_pj value, all read-only. It
 * implements Serializable, and every field is a String or int, so it can be written to a
 * serialized stream.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class CartGiftBean implements Serializable {

    private String goods_name;
    private int has_pj;
    private String image_url;
    private int num;
    private String spec_name;

    public String getGoods_name() {
        return goods_name;
    }

    public int getHas_pj() {
        return has_pj;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getNum() {
        return num;
    }

    public String getSpec_name() {
        return spec_name;
    }
}
