/*
 * Holds one discount activity's rules and usage figures: ids and titles, start, end and preheat
 * times, four limit values, four counters, and the user's remaining buyable number. Each is a
 * plain field whose accessors pass values through unchanged. The class does not relate the limits
 * to the counters, and it does not derive the remaining number itself.
 */
package com.tellerex.shop.bean;

public class DiscountInfoBean extends BaseBean {

    /**
     * activity_id : 10
     * name : 折扣活动1
     * title : 折扣-1
     * freight_free : 0
     * start_time : 2019-03-27
     * end_time : 2019-04-08
     * num_limit_total : 10
     * num_limit_user_total : 10
     * num_limit_daily : 10
     * num_limit_user_daily : 10
     * rule_desc : <b>折扣-1</b><br>
     * preheat_start_time : 2019-03-27
     * num_total : 1
     * num_total_user : 1
     * num_daily : 1
     * num_daily_user : 0
     * user_buyable_num : 9
     */

    private int activity_id;
    private String name;
    private String title;
    /**
     * Int flag, defaulting to 0 when never set.
     */
    private int freight_free;
    /**
     * Times are held as Strings rather than timestamps, so they must be parsed before comparing
     * them or checking whether the activity is running.
     */
    private String start_time;
    private String end_time;
    /**
     * These four limits match the four counters further down by name (num_limit_total with
     * num_total, and so on); nothing here checks a counter against its limit.
     */
    private int num_limit_total;
    private int num_limit_user_total;
    private int num_limit_daily;
    private int num_limit_user_daily;
    /**
     * The sample value contains HTML tags, so showing it as plain text would display the tags
     * literally.
     */
    private String rule_desc;
    private String preheat_start_time;
    /**
     * Counters that mirror the limits above by name; each is stored as sent, with no increment
     * logic here.
     */
    private int num_total;
    private int num_total_user;
    private int num_daily;
    private int num_daily_user;
    /**
     * Stored as sent, not computed. In the sample, num_limit_user_total is 10 and num_total_user
     * is 1 while this is 9, which equals 10 − 1, but this class never performs that subtraction.
     */
    private int user_buyable_num;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFreight_free() {
        return freight_free;
    }

    public void setFreight_free(int freight_free) {
        this.freight_free = freight_free;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getNum_limit_total() {
        return num_limit_total;
    }

    public void setNum_limit_total(int num_limit_total) {
        this.num_limit_total = num_limit_total;
    }

    public int getNum_limit_user_total() {
        return num_limit_user_total;
    }

    public void setNum_limit_user_total(int num_limit_user_total) {
        this.num_limit_user_total = num_limit_user_total;
    }

    public int getNum_limit_daily() {
        return num_limit_daily;
    }

    public void setNum_limit_daily(int num_limit_daily) {
        this.num_limit_daily = num_limit_daily;
    }

    public int getNum_limit_user_daily() {
        return num_limit_user_daily;
    }

    public void setNum_limit_user_daily(int num_limit_user_daily) {
        this.num_limit_user_daily = num_limit_user_daily;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public String getPreheat_start_time() {
        return preheat_start_time;
    }

    public void setPreheat_start_time(String preheat_start_time) {
        this.preheat_start_time = preheat_start_time;
    }

    public int getNum_total() {
        return num_total;
    }

    public void setNum_total(int num_total) {
        this.num_total = num_total;
    }

    public int getNum_total_user() {
        return num_total_user;
    }

    public void setNum_total_user(int num_total_user) {
        this.num_total_user = num_total_user;
    }

    public int getNum_daily() {
        return num_daily;
    }

    public void setNum_daily(int num_daily) {
        this.num_daily = num_daily;
    }

    public int getNum_daily_user() {
        return num_daily_user;
    }

    public void setNum_daily_user(int num_daily_user) {
        this.num_daily_user = num_daily_user;
    }

    public int getUser_buyable_num() {
        return user_buyable_num;
    }

    public void setUser_buyable_num(int user_buyable_num) {
        this.user_buyable_num = user_buyable_num;
    }
}
