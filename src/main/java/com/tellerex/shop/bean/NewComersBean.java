/*
 * Gathers page data for new users. It holds an info block of banner, background and label image
 * URLs with two titles and a rule text, the int values is_new and is_get, a coupon list and a
 * goods list. Every class exposes getters only, so values stay as first filled.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class NewComersBean {

    /**
     * The info block holds only display strings. It is null if never filled, so check it before
     * reading its URLs.
     */
    private InfoBean info;
    /**
     * is_new and is_get are ints, not booleans, so any integer can appear; nothing here restricts
     * them to 0 or 1.
     */
    private int is_new;
    /**
     * Uses the same element type as PageIndexBean.ActivityBean.scheme_list, so code written for
     * one list also accepts elements of the other.
     */
    private List<CouponSchemeListBean> coupon_list;
    private List<GoodsListBean> goods_list;
    private int is_get;

    public InfoBean getInfo() {
        return info;
    }

    public int getIs_new() {
        return is_new;
    }

    public List<CouponSchemeListBean> getCoupon_list() {
        return coupon_list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public int getIs_get() {
        return is_get;
    }

    /**
     * Close to MoreBuyBean's GoodsListBean, but without credential_price, has_credential_price,
     * promotion and url, and with corner_image, price_market and spec_name added. The two are
     * separate types and cannot be swapped.
     */
    public static class GoodsListBean {

        private String corner_image;
        private String goods_name;
        private int goods_spec_id;
        private int goods_type;
        private int has_real_storage;
        private String image;
        private int presell_delivery_day;
        /**
         * price and price_market are both strings. Parse them before comparing, because string
         * order differs from numeric order: "9.9" sorts after "10.0".
         */
        private String price;
        private String price_market;
        private String spec_name;

        public String getCorner_image() {
            return corner_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getHas_real_storage() {
            return has_real_storage;
        }

        public String getImage() {
            return image;
        }

        public int getPresell_delivery_day() {
            return presell_delivery_day;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_market() {
            return price_market;
        }

        public String getSpec_name() {
            return spec_name;
        }
    }

    public static class InfoBean {

        private String ad_banner_mobile_url;
        private String bg_image_mobile_url;
        private String coupon_title;
        private String goods_title;
        private String icon_goods_label_url;
        private String rule_desc;

        public String getAd_banner_mobile_url() {
            return ad_banner_mobile_url;
        }

        public String getBg_image_mobile_url() {
            return bg_image_mobile_url;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getIcon_goods_label_url() {
            return icon_goods_label_url;
        }

        public String getRule_desc() {
            return rule_desc;
        }
    }
}
