/*
 * Groups a user's coupons into three lists, getable, replenish and usable, each paired with its
 * own count field. The counts are separate ints and are never computed from the lists. In the
 * sample, getable_count is 44 while getable_list holds one entry, so neither value can stand in
 * for the other's size. All accessors pass values through unchanged.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class CouponBean extends BaseBean {

    /**
     * getable_count : 44
     * replenish_count : 0
     * usable_count : 10
     * getable_list : [{"title":"直减优惠券","describe":"300减45，满2000可用","is_useable":1,"is_common":1,"coupon_id":1,"start_time":1555949619,"end_time":1856771219,"has_num":9999999,"user_has_num":44,"user_usable_num":"1,2,3,4,5,6,7,8,9,10","use_scene":0,"service_type":["hhyf"],"terminal":1}]
     * replenish_list : []
     * usable_list : [{"title":"直减优惠券","describe":"300减20，满1000可用","is_useable":1,"is_common":1,"coupon_id":2,"start_time":1557629297,"end_time":1750548179,"has_num":9999999,"user_has_num":10,"user_usable_num":"1,2,3,4,5,6,7,8,9,10","use_scene":0,"service_type":["hhyf"],"terminal":1}]
     */

    private int getable_count;
    private int replenish_count;
    private int usable_count;
    /**
     * Lists have no initializer and stay null until set; when set they may also be empty, as
     * replenish_list is in the sample, so callers should handle both cases.
     */
    private List<CouponItemBean> getable_list;
    private List<CouponItemBean> replenish_list;
    private List<CouponItemBean> usable_list;

    public int getGetable_count() {
        return getable_count;
    }

    public void setGetable_count(int getable_count) {
        this.getable_count = getable_count;
    }

    public int getReplenish_count() {
        return replenish_count;
    }

    public void setReplenish_count(int replenish_count) {
        this.replenish_count = replenish_count;
    }

    public int getUsable_count() {
        return usable_count;
    }

    public void setUsable_count(int usable_count) {
        this.usable_count = usable_count;
    }

    public List<CouponItemBean> getGetable_list() {
        return getable_list;
    }

    public void setGetable_list(List<CouponItemBean> getable_list) {
        this.getable_list = getable_list;
    }

    public List<CouponItemBean> getReplenish_list() {
        return replenish_list;
    }

    public void setReplenish_list(List<CouponItemBean> replenish_list) {
        this.replenish_list = replenish_list;
    }

    public List<CouponItemBean> getUsable_list() {
        return usable_list;
    }

    public void setUsable_list(List<CouponItemBean> usable_list) {
        this.usable_list = usable_list;
    }


}
