/*
 * Pairs a goods count with a DiscountInfoBean that holds the activity's details. Both are plain
 * fields with pass-through accessors, and info stays null until it is set.
 */
package com.tellerex.shop.bean;

public class DiscountBean extends BaseBean {

    /**
     * goods_count : 1
     * info : {"activity_id":10,"name":"折扣活动1","title":"折扣-1","freight_free":0,"start_time":"2019-03-27","end_time":"2019-04-08","num_limit_total":10,"num_limit_user_total":10,"num_limit_daily":10,"num_limit_user_daily":10,"rule_desc":"<b>折扣-1<\/b><br>","preheat_start_time":"2019-03-27","num_total":1,"num_total_user":1,"num_daily":1,"num_daily_user":0,"user_buyable_num":9}
     */

    private int goods_count;
    private DiscountInfoBean info;

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public DiscountInfoBean getInfo() {
        return info;
    }

    public void setInfo(DiscountInfoBean info) {
        this.info = info;
    }
}
