/*
 * Holds presell quantity data for one user: a per-user limit, that user's total, the overall limit
 * and total, a buyable number and an end time. All values are stored as given.
 */
package com.tellerex.shop.bean;

public class PresellInfoBean extends BaseBean {
    public int getNum_limit_user_total() {
        return num_limit_user_total;
    }

    public void setNum_limit_user_total(int num_limit_user_total) {
        this.num_limit_user_total = num_limit_user_total;
    }

    public int getNum_total_user() {
        return num_total_user;
    }

    public void setNum_total_user(int num_total_user) {
        this.num_total_user = num_total_user;
    }

    private int num_limit_user_total;
    private int num_total_user;
    private String end_time;
    private int num_limit_total;
    private int num_total;
    /**
     * Set directly rather than computed. With num_limit_user_total 5 and num_total_user 2, this
     * field stays whatever was set and does not become 3 here.
     */
    private int user_buyable_num;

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

    public int getNum_total() {
        return num_total;
    }

    public void setNum_total(int num_total) {
        this.num_total = num_total;
    }

    public int getUser_buyable_num() {
        return user_buyable_num;
    }

    public void setUser_buyable_num(int user_buyable_num) {
        this.user_buyable_num = user_buyable_num;
    }


}
