/*
 * Holds a points-mall page: a count, a banner image URL, the points amount and a list of items.
 * Each item is a ListBean with a goods spec, a points cost, price strings, stock fields and a
 * PromotionBean. It only carries data: getters return the stored fields, and setters replace them
 * with the passed objects, without checks or copies.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class PointsMallBean extends BaseBean{
    /**
     * Independent of list. Nothing ties it to list.size().
     */
    private int count;
    private String banner_image_url;
    /**
     * Never compared with any item's points here. With points_amount 300 and an item costing 500
     * points, neither value is changed and nothing flags the gap, so any affordability check lives
     * outside this class.
     */
    private int points_amount;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBanner_image_url() {
        return banner_image_url;
    }

    public void setBanner_image_url(String banner_image_url) {
        this.banner_image_url = banner_image_url;
    }

    public int getPoints_amount() {
        return points_amount;
    }

    public void setPoints_amount(int points_amount) {
        this.points_amount = points_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One item. It holds both a points cost (int) and price and price_market (strings), and
     * nothing here relates the two.
     */
    public static class ListBean {
        private int goods_spec_id;
        private String image;
        private String goods_name;
        private String spec_name;
        private int points;
        private int integral_goods_id;
        private String price;
        private String price_market;
        private int is_hide_price;
        private String url;
        /**
         * Uses the full PromotionBean rather than the label-only PromotionDTO of search results,
         * so it can carry presell, snap-up, discount and gift data. It is null unless set.
         */
        private PromotionBean promotion;
        /**
         * storage and has_storage are set separately. storage 0 beside has_storage 1 is therefore
         * possible, and code must choose which one decides availability.
         */
        private int storage;
        private int has_storage;
        private int goods_type;
        private String expires_date;
        private int is_hot;
        /**
         * A string, while storage is an int. Numeric use of sale_num needs parsing, which fails on
         * null or non-numeric text.
         */
        private String sale_num;
        private int suit_discount;

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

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

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getIntegral_goods_id() {
            return integral_goods_id;
        }

        public void setIntegral_goods_id(int integral_goods_id) {
            this.integral_goods_id = integral_goods_id;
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

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        public int getHas_storage() {
            return has_storage;
        }

        public void setHas_storage(int has_storage) {
            this.has_storage = has_storage;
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

        /**
         * Defaults to 0 when unset, like the other int fields of the item.
         */
        public int getSuit_discount() {
            return suit_discount;
        }

        public void setSuit_discount(int suit_discount) {
            this.suit_discount = suit_discount;
        }


    }
}
