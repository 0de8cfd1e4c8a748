/*
 * Holds one goods spec entry: goods name, spec id and spec name, image and an int num. It is
 * Serializable because all fields are Strings or ints, and num reads 0 when absent.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class SuitSpecList implements Serializable {

    private String goods_name;
    private int goods_spec_id;
    private String goods_spec_name;
    private String image;
    private int num;

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public String getGoods_spec_name() {
        return goods_spec_name;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
