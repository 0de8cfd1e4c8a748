/*
 * Describes one goods line with spec id, quantity, image, int type flags and a price. The price is
 * a double here, so it can be used in arithmetic without parsing.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

/**
 * Serializing an instance also serializes promotion and virtual_goods_use_address, so their
 * classes must be Serializable whenever those fields are non-null; otherwise a
 * NotSerializableException is thrown.
 */
public class GoodsBean implements Serializable {

    private int goods_spec_id;
    private PromotionBean promotion;
    private String image;
    private int num;
    private String goods_name;
    private int goods_type;
    private int is_pj;
    private int presell_delivery_day;
    private double price;
    private DxBean virtual_goods_use_address;

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public int getIs_pj() {
        return is_pj;
    }

    public int getPresell_delivery_day() {
        return presell_delivery_day;
    }

    public double getPrice() {
        return price;
    }

    public DxBean getVirtual_goods_use_address() {
        return virtual_goods_use_address;
    }
}
