/*
 * Holds a count and a list of item rows. Each ListBean row mixes item data with two fields,
 * isCheck and num, whose initialisers set them to 1 and which change only through their setters.
 * The outer count is not tied to the list, and the class does not extend BaseBean.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BuyMyDetailBean {

    /**
     * count is not derived from list; the two can disagree.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One item row; static, so it needs no enclosing BuyMyDetailBean instance.
     */
    public static class ListBean {

        private int has_credential_price;
        /**
         * Prices are Strings and suit_discount a double, so arithmetic across them needs a parse
         * step first; e.g. price "12.50" must be converted before multiplying by num.
         */
        private String credential_price;
        private int goods_type;
        private String expires_date;
        private double suit_discount;
        private int goods_spec_id;
        private String spec_name;
        private String image;
        private String goods_name;
        private String price;
        private String price_market;
        private int is_hide_price;
        private String url;
        /**
         * Held by reference and null when never set; nothing in this class reads into it.
         */
        private PromotionBean promotion;
        private int has_storage;
        private int storage;
        private int helper_item_id;

        /**
         * These initialisers run whenever the no-argument constructor does, so a fresh row reports
         * getCheck() 1 and getNum() 1 rather than 0.
         */
        private int isCheck=1;
        private int num=1;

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

        public int getGoods_type() {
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

        public double getSuit_discount() {
            return suit_discount;
        }

        public void setSuit_discount(double suit_discount) {
            this.suit_discount = suit_discount;
        }

        /**
         * The accessors are named getCheck and setCheck, so bean-style tools see a property called
         * check while the field itself is isCheck.
         */
        public int getCheck() {
            return isCheck;
        }

        public void setCheck(int check) {
            isCheck = check;
        }

        public int getNum() {
            return num;
        }

        /**
         * num is not bounded: 0 or negative values are stored as given, and nothing compares it
         * with storage.
         */
        public void setNum(int num) {
            this.num = num;
        }



        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public void setGoods_spec_id(int goods_spec_id) {
            this.goods_spec_id = goods_spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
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

        public int getIs_hide_price() {
            return is_hide_price;
        }

        public void setIs_hide_price(int is_hide_price) {
            this.is_hide_price = is_hide_price;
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

        /**
         * storage and has_storage are independent ints; has_storage is not derived from storage >
         * 0.
         */
        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        /**
         * helper_item_id reads 0 when never set.
         */
        public int getHelper_item_id() {
            return helper_item_id;
        }

        public void setHelper_item_id(int helper_item_id) {
            this.helper_item_id = helper_item_id;
        }


    }
}
