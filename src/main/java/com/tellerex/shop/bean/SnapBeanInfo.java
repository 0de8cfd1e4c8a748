/*
 * Holds one activity's timing and quantity data. That covers an id, start, end and preheat times
 * kept as strings, an int reminder flag, and five int counts covering totals and per-user limits.
 * There are only getters and setters, so no time format is checked and no relation among the
 * counts is enforced. Unset ints read as 0.
 */
package com.tellerex.shop.bean;

public class SnapBeanInfo extends BaseBean {

    /**
     * activity_id :
     * start_time :
     * end_time :
     * preheat_start_time :
     * is_remind : 
     * num_total :
     * num_limit_total :
     * user_buyable_num : 
     * num_total_user :
     * num_limit_user_total :
     */

    private int activity_id;
    /**
     * All three times are plain Strings, so their format is not fixed by this class, and callers
     * must parse them before comparing times.
     */
    private String start_time;
    private String end_time;
    private String preheat_start_time;
    /**
     * An int flag that reads 0 when never set.
     */
    private int is_remind;
    /**
     * num_total and num_limit_total are independent ints, and nothing here checks one against the
     * other.
     */
    private int num_total;
    private int num_limit_total;
    /**
     * user_buyable_num is stored as given and is not computed from the per-user totals below.
     */
    private int user_buyable_num;
    /**
     * The per-user counts are independent ints like the overall counts, and a missing value reads
     * as 0.
     */
    private int num_total_user;
    private int num_limit_user_total;

    public int getNum_total_user() {
        return num_total_user;
    }

    public void setNum_total_user(int num_total_user) {
        this.num_total_user = num_total_user;
    }

    public int getNum_limit_user_total() {
        return num_limit_user_total;
    }

    public void setNum_limit_user_total(int num_limit_user_total) {
        this.num_limit_user_total = num_limit_user_total;
    }

    public int getNum_total() {
        return num_total;
    }

    public void setNum_total(int num_total) {
        this.num_total = num_total;
    }

    public int getNum_limit_total() {
        return num_limit_total;
    }

    public void setNum_limit_total(int num_limit_total) {
        this.num_limit_total = num_limit_total;
    }

    public int getUser_buyable_num() {
        return user_buyable_num;
    }

    public void setUser_buyable_num(int user_buyable_num) {
        this.user_buyable_num = user_buyable_num;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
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

    public String getPreheat_start_time() {
        return preheat_start_time;
    }

    public void setPreheat_start_time(String preheat_start_time) {
        this.preheat_start_time = preheat_start_time;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }
}
