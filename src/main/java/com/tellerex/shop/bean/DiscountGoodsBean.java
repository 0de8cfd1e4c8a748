/*
 * Describes a discount activity page: its name, banner images, share link, end and server times,
 * and a list of discounted goods rows in ListBean. Each row carries display data, prices held as
 * Strings, an int percent and several int flags, each with a getter and setter that store values
 * unchanged. Nothing here derives a countdown, filters the list or checks that count matches its
 * size.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class DiscountGoodsBean extends BaseBean {
    /**
     * activity_name : 专属94折
     * count : 1
     * list : [{"brand_id":3,"goods_name":"传化安晟 安兰燃油宝  燃油宝 燃油宝 燃油宝 燃油宝 燃油宝 燃油宝","price":100,"spread_price":"22.00","price_market":"","percent":94,"goods_type":0,"discount_amount":"70","has_credential_price":1,"credential_price":"445","has_real_storage":0}]
     */
    private String activity_name;
    private String banner_image;
    /**
     * Stored apart from list and not recomputed from it, so list.size() may differ from this
     * value.
     */
    private int count;
    private List<ListBean> list;
    /**
     * Stored together with server_time as plain ints with no conversion; any time-left calculation
     * has to be done outside this class.
     */
    private int end_time;
    private int server_time;
    private String share_url;
    /**
     * Null until set, as is list above, so guard before reading either.
     */
    private List<String> bg_banner_url;

    public List<String> getBg_banner_url() {
        return bg_banner_url;
    }

    public void setBg_banner_url(List<String> bg_banner_url) {
        this.bg_banner_url = bg_banner_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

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
     * One discounted goods row, shaped like the sample in the Javadoc below; it is static and
     * holds no reference to the enclosing page bean.
     */
    public static class ListBean {
        /**
         * brand_id : 3
         * goods_name : 传化安晟 安兰燃油宝  燃油宝 燃油宝 燃油宝 燃油宝 燃油宝 燃油宝
         * price : 100
         * spread_price : 22.00
         * price_market
         * percent : 94
         * goods_type : 0
         * discount_amount : 70
         * has_credential_price : 1
         * credential_price : 445
         * has_real_storage : 0
         */

        private int brand_id;
        private String image;
        private String goods_name;
        /**
         * The sample shows price as a bare number and spread_price as quoted text, yet both fields
         * are Strings, so callers parse them before doing arithmetic.
         */
        private String price;
        private String spread_price;
        /**
         * The sample gives an empty value here, so code that formats this must handle an empty
         * String as well as null.
         */
        private String price_market;
        private String url;
        private PromotionBean promotion;
        /**
         * Kept as an int, unlike the String price fields around it.
         */
        private int percent;
        private int goods_type;
        /**
         * Numeric in meaning but stored as a String, so it needs parsing before any math.
         */
        private String discount_amount;
        /**
         * Int flag paired with credential_price; the two are set independently.
         */
        private int has_credential_price;
        private String credential_price;
        private int has_real_storage;
        private int presell_delivery_day;
        /**
         * An int here but a String in CartGoodsBean, so comparing the two needs a conversion.
         */
        private int goods_spec_id;
        private String spec_name;
        /**
         * This field and the two that follow are not in the sample above; they are stored and
         * returned unchanged.
         */
        private String corner_image ;
        private String sku_sn;
        private String storage_from;



        public String getCorner_image() {
            return corner_image;
        }

        public void setCorner_image(String corner_image) {
            this.corner_image = corner_image;
        }

        public int getPresell_delivery_day() {
            return presell_delivery_day;
        }

        public void setPresell_delivery_day(int presell_delivery_day) {
            this.presell_delivery_day = presell_delivery_day;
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

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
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

        public String getSpread_price() {
            return spread_price;
        }

        public void setSpread_price(String spread_price) {
            this.spread_price = spread_price;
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

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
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

        public int getHas_real_storage() {
            return has_real_storage;
        }

        public void setHas_real_storage(int has_real_storage) {
            this.has_real_storage = has_real_storage;
        }

        public String getSku_sn() {
            return sku_sn;
        }

        public void setSku_sn(String sku_sn) {
            this.sku_sn = sku_sn;
        }

        public String getStorage_from() {
            return storage_from;
        }

        public void setStorage_from(String storage_from) {
            this.storage_from = storage_from;
        }
    }
}
