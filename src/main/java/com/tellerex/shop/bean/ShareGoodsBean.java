/*
 * Holds six goods fields that are set through setters, of which image, goods_name and price can
 * also be read back through getters.
 */
package com.tellerex.shop.bean;

public class ShareGoodsBean {

    private String image;
    private String goods_name;
    private int goods_spec_id;
    private String price;
    private String price_market;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * goods_spec_id, price_market and url have setters but no getters, so their values leave the
     * object only through direct field access, such as reflective JSON writing.
     */
    public void setGoods_spec_id(int goods_spec_id) {
        this.goods_spec_id = goods_spec_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_market(String price_market) {
        this.price_market = price_market;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
