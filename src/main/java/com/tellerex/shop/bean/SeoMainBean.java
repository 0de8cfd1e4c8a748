/*
 * Gathers top-level data: brand index entries, full brand records as SeoBrandListBean, coupons, an
 * image URL and a title. Any list whose key is missing stays null.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class SeoMainBean {

    private List<BrandIndexBean> brand_index;
    private List<SeoBrandListBean> brand_list;
    private List<CouponListBean> coupon_list;
    private String image_url;
    private String title;

    public List<BrandIndexBean> getBrand_index() {
        return brand_index;
    }

    public List<SeoBrandListBean> getBrand_list() {
        return brand_list;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }
}
