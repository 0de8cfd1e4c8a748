/*
 * Holds one calendar day's state as plain fields with getters and setters; extending BaseBean
 * makes it Serializable.
 */
package com.tellerex.shop.bean;

/**
 * description:签到对象
 */
public class CalendarInfoBean extends BaseBean {
    /**
     * date is a String kept unparsed, while day holds a separate int; nothing checks that the two
     * agree.
     */
    private String date;
    private int day;
    private int is_same_mouth;
    /**
     * The is_ fields are int flags, and unset ones read 0.
     */
    private int is_now;
    private int is_sign_in;
    private int day_num;
    /**
     * exp_num is an int here, whereas ActiveTaskBean keeps a field of the same name as a String.
     */
    private int exp_num;
    /**
     * coupon_title and end_time are null when no value was set.
     */
    private String coupon_title;
    private String end_time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getIs_same_mouth() {
        return is_same_mouth;
    }

    public void setIs_same_mouth(int is_same_mouth) {
        this.is_same_mouth = is_same_mouth;
    }

    public int getIs_now() {
        return is_now;
    }

    public void setIs_now(int is_now) {
        this.is_now = is_now;
    }

    public int getIs_sign_in() {
        return is_sign_in;
    }

    public void setIs_sign_in(int is_sign_in) {
        this.is_sign_in = is_sign_in;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public int getExp_num() {
        return exp_num;
    }

    public void setExp_num(int exp_num) {
        this.exp_num = exp_num;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
