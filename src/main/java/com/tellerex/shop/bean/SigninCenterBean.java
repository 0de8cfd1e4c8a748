/*
 * Holds the sign-in center state. It covers the current streak, this month's experience total,
 * today's experience and two 0/1 flags, plus three lists: calendar entries, cumulative sign-in
 * rewards as SumSignActivityListBean items, and experience tasks. The flags default to 0 when
 * unset, which reads as "not doubled" and "not signed in". The lists stay null until set.
 */
package com.tellerex.shop.bean;

import java.util.List;

/**
 * 签到中心信息
 */

public class SigninCenterBean extends BaseBean {
    private int continuously_days;//已连续签到天数

    private int exp_amount;//当月所有经验值总和
    private List<CalendarInfoBean> calendar_info;
    /**
     * Today's experience is a String while exp_amount is an int, so adding or comparing them needs
     * parsing first.
     */
    private String exp_num_today;//今日获得的经验值
    private int is_today_doubled;//是否是今日经验加倍：1-表示本次结果是今日经验加倍；0-表示不是

    public int getIs_today_doubled() {
        return is_today_doubled;
    }

    public void setIs_today_doubled(int is_today_doubled) {
        this.is_today_doubled = is_today_doubled;
    }

    public String getExp_num_today() {
        return exp_num_today;
    }

    public void setExp_num_today(String exp_num_today) {
        this.exp_num_today = exp_num_today;
    }

    public int getContinuously_days() {
        return continuously_days;
    }

    public void setContinuously_days(int continuously_days) {
        this.continuously_days = continuously_days;
    }

    /**
     * The field is declared after some accessors, but declaration order has no effect on behaviour
     * here.
     */
    private int is_sign_in;//今天是否已经签到过：1-已经；0-没有过
    /**
     * The setter keeps the given list reference rather than a copy.
     */
    private List<SumSignActivityListBean> sum_sign_activity_list;//累计签到信息列表
    private List<ExpTaskListBean> exp_task_list;

    public int getIs_sign_in() {
        return is_sign_in;
    }

    public void setIs_sign_in(int is_sign_in) {
        this.is_sign_in = is_sign_in;
    }

    public int getExp_amount() {
        return exp_amount;
    }

    public void setExp_amount(int exp_amount) {
        this.exp_amount = exp_amount;
    }

    public List<CalendarInfoBean> getCalendar_info() {
        return calendar_info;
    }

    public void setCalendar_info(List<CalendarInfoBean> calendar_info) {
        this.calendar_info = calendar_info;
    }

    public List<SumSignActivityListBean> getSum_sign_activity_list() {
        return sum_sign_activity_list;
    }

    public void setSum_sign_activity_list(List<SumSignActivityListBean> sum_sign_activity_list) {
        this.sum_sign_activity_list = sum_sign_activity_list;
    }

    public List<ExpTaskListBean> getExp_task_list() {
        return exp_task_list;
    }

    public void setExp_task_list(List<ExpTaskListBean> exp_task_list) {
        this.exp_task_list = exp_task_list;
    }

}
