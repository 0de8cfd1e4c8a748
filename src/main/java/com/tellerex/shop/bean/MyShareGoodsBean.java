/*
 * Holds a list of shared goods. Each entry has a share_id, goods_spec_id, name, image, an activity
 * price string, a coupon info block, a coupon title, and two counters, send_num and unSend_num.
 * All values are read through getters, and no setters exist.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class MyShareGoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int send_num;
        /**
         * send_num and unSend_num are separate ints. Nothing here ties them to each other or to
         * any total.
         */
        private int unSend_num;
        /**
         * The activity price is a string, so it must be parsed before comparing or summing.
         */
        private String activity_price;
        private ShareCouponBean coupon_info;
        private String coupon_title;
        private String goods_name;
        private int goods_spec_id;
        private String image;
        private int share_id;

        public int getSend_num() {
            return send_num;
        }

        public int getUnSend_num() {
            return unSend_num;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public ShareCouponBean getCoupon_info() {
            return coupon_info;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public String getImage() {
            return image;
        }

        public int getShare_id() {
            return share_id;
        }
    }
}
