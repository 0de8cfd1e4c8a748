/*
 * One entry in the cumulative sign-in list. day_num, exp_num and diff_day_num are held as Strings,
 * while scheme_id, is_get and get_able are ints. Unset ints read as 0 and unset strings as null.
 */
package com.tellerex.shop.bean;

/**
 * 签到中心累计签到信息列表的datebean
 */
public class SumSignActivityListBean extends BaseBean {
    private String end_time;//结束时间
    /**
     * Kept as a String, like diff_day_num, so any day arithmetic needs parsing first.
     */
    private String day_num;
    private String exp_num;//经验
    private int scheme_id;//条件
    private String coupon_title;//标题
    /**
     * An int that defaults to 0 when unset. The class does not define its other values.
     */
    private int is_get;//已经领取状态
    /**
     * An unset value of 0 means the entry is not claimable, per its own comment.
     */
    private int get_able;//是否可领取(0不可以，1可以)
    /**
     * Held as a String, so callers must parse it before comparing it with a number.
     */
    private String diff_day_num;//还差多少签到天数

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDay_num() {
        return day_num;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public String getExp_num() {
        return exp_num;
    }

    public void setExp_num(String exp_num) {
        this.exp_num = exp_num;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public int getGet_able() {
        return get_able;
    }

    public void setGet_able(int get_able) {
        this.get_able = get_able;
    }

    public String getDiff_day_num() {
        return diff_day_num;
    }

    public void setDiff_day_num(String diff_day_num) {
        this.diff_day_num = diff_day_num;
    }
}
