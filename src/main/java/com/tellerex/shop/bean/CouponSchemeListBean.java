/*
 * Holds one coupon scheme: type, amount, discount, order-amount and goods limits, validity, image,
 * URL, usable and get status, and a goods_list of CouponterGoodsBean rows. Validity is given as
 * valid_days plus start and end times. is_get alone has a setter, so it is the field that changes
 * after loading. The class and its nested row type both implement Serializable, so a scheme and
 * its goods can be serialized together.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class CouponSchemeListBean implements Serializable {

    private String type;
    private String amount;
    private double discount;
    private double order_amount_limit;
    private String desc;
    /**
     * valid_days sits beside start_time and end_time. Nothing here derives one from the others or
     * checks that they agree.
     */
    private int valid_days;
    private String end_time;
    private List<CouponterGoodsBean> goods_list;
    private int is_get;
    private String start_time;
    private String image_url;
    private int order_goods_limit;
    private String url;
    private int is_usable;
    private int scheme_id;
    private String title;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getOrder_amount_limit() {
        return order_amount_limit;
    }

    public String getDesc() {
        return desc;
    }

    public int getValid_days() {
        return valid_days;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<CouponterGoodsBean> getGoods_list() {
        return goods_list;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getOrder_goods_limit() {
        return order_goods_limit;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_usable() {
        return is_usable;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * CouponterGoodsBean must stay Serializable so goods_list can be serialized with its scheme.
     * All its fields are Strings, including price.
     */
    public static class CouponterGoodsBean implements Serializable {

        private String image;
        private String price;
        private String goods_name;
        private String url;

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
