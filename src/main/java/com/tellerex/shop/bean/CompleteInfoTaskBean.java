/*
 * Carries one reward task record: activity id, task type, reward amount, title and two int status
 * flags. These are plain fields with getters and setters that pass values through unchanged. The
 * reward amount exp_num is a String here, so it must be parsed before any arithmetic.
 */
package com.tellerex.shop.bean;

public class CompleteInfoTaskBean extends BaseBean {
    /**
     * activity_id : 35
     * type : user_setting
     * exp_num :   10
     * title :   完善个人信息，领取10逛币
     * get_able :   0
     * is_get :  1
     */

    private int activity_id;
    private String type;
    private String exp_num;
    private String title;
    /**
     * Int flag stored apart from is_get; nothing in this class keeps the two consistent, so both
     * must be read to know a task's state.
     */
    private int get_able;
    private int is_get;//是否领取，0未领取
    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExp_num() {
        return exp_num;
    }

    public void setExp_num(String exp_num) {
        this.exp_num = exp_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGet_able() {
        return get_able;
    }

    public void setGet_able(int get_able) {
        this.get_able = get_able;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }
}
