/*
 * Holds a brand's title, avatar, description and labels, plus a list of CouponListBean. Unlike
 * SeoBrandListBean, it reads its labels from labels_ini and has no brand_id or goods list.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class SeoDetailBean {

    private String avatar;
    private String brand_title;
    private List<CouponListBean> coupon_list;
    private String desc;
    private List<String> labels_ini;
    private String user_name;

    public String getAvatar() {
        return avatar;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getLabels_ini() {
        return labels_ini;
    }

    public String getUser_name() {
        return user_name;
    }
}
