/*
 * Describes one goods item for display: spec id, image, name, prices as text, url, a storage flag,
 * a goods type, an expiry date, a credential-price flag and value, and a PromotionBean. Every
 * accessor simply reads or writes its field.
 */
package com.tellerex.shop.bean;

public class GoodsNewBean extends BaseBean {

    private int goods_spec_id;
    private String image;
    private String goods_name;
    /**
     * price, price_market and credential_price are kept as text, so no arithmetic or comparison
     * works on them until a caller parses them, and each may be null.
     */
    private String price;
    private String price_market;
    private String url;
    private int has_storage;
    private int goods_type;
    private String expires_date;
    /**
     * has_credential_price is a separate int flag; nothing here ties it to credential_price, so
     * the two can disagree.
     */
    private int has_credential_price;
    private String credential_price;
    /**
     * This PromotionBean is named with no import or enclosing class, so it resolves to a type of
     * that name in this package, distinct from the PromotionBean nested in
     * GrabSnaupGoodsBean.ResultBean.ListBean.
     */
    private PromotionBean promotion;

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public void setGoods_spec_id(int goods_spec_id) {
        this.goods_spec_id = goods_spec_id;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_market() {
        return price_market;
    }

    public void setPrice_market(String price_market) {
        this.price_market = price_market;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }

    public int getHas_storage() {
        return has_storage;
    }

    public void setHas_storage(int has_storage) {
        this.has_storage = has_storage;
    }

    public Object getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getExpires_date() {
        return expires_date;
    }

    public void setExpires_date(String expires_date) {
        this.expires_date = expires_date;
    }

    public int getHas_credential_price() {
        return has_credential_price;
    }

    public void setHas_credential_price(int has_credential_price) {
        this.has_credential_price = has_credential_price;
    }

    public String getCredential_price() {
        return credential_price;
    }

    public void setCredential_price(String credential_price) {
        this.credential_price = credential_price;
    }

}
