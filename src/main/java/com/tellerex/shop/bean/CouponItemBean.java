/*
 * Holds one coupon with an amount, discount, limits, validity times, type, URL and a goods_list of
 * image URLs. show is the only settable field. The class implements Serializable, so a coupon can
 * be written to a serialized stream.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class CouponItemBean implements Serializable {

    /**
     * amount is a String, discount an int and order_amount_limit a double, so the three use
     * different numeric forms and amount needs parsing before arithmetic.
     */
    private String amount;
    private int coupon_id;
    private int discount;
    private String end_time;
    private List<GoodsListBean> goods_list;
    private double order_amount_limit;
    private int order_goods_limit;
    private int scheme_id;
    private String start_time;
    private String title;
    private String type;
    private String url;
    private boolean show;

    public String getAmount() {
        return amount;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getDiscount() {
        return discount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public double getOrder_amount_limit() {
        return order_amount_limit;
    }

    public int getOrder_goods_limit() {
        return order_goods_limit;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * GoodsListBean also implements Serializable because goods_list is serialized with the coupon.
     * A non-Serializable element would make serializing the coupon fail with
     * NotSerializableException.
     */
    public static class GoodsListBean implements Serializable {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
