/*
 * Holds one task entry as plain mutable state, with a getter and setter per field and no logic
 * between them; extending BaseBean makes it Serializable.
 */
package com.tellerex.shop.bean;

public class ActiveTaskBean extends BaseBean {

    private String type;
    /**
     * Kept as a String, unlike the int counters below, so whatever text is supplied is stored
     * without any numeric parsing or validation.
     */
    private String exp_num;
    private String sum_month_days;
    private int activity_id;
    /**
     * The int flags default to 0 when never set, so an unset instance reads the same as one
     * explicitly given 0.
     */
    private int is_get;
    private int get_able;
    private int month_completed;
    private String title;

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

    public String getSum_month_days() {
        return sum_month_days;
    }

    public void setSum_month_days(String sum_month_days) {
        this.sum_month_days = sum_month_days;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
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

    public int getMonth_completed() {
        return month_completed;
    }

    public void setMonth_completed(int month_completed) {
        this.month_completed = month_completed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
