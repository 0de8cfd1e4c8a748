/*
 * Groups an order-task title and subtitle, an avatar string and an int experience number with
 * three separate task lists, one each of OrderTaskBean, ActiveTaskBean and CompleteInfoTaskBean,
 * behind plain getters and setters.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class FuliCenterBean extends BaseBean {

    private String order_task_title;
    private String order_task_sub_title;
    private String avatar;
    /**
     * exp_num is an int here while ExpTaskListBean keeps a field of the same name as a String, so
     * moving a value between the two needs a conversion.
     */
    private int exp_num;
    private List<OrderTaskBean> order_task;
    private List<ActiveTaskBean> active_task;
    /**
     * Each list getter returns the stored reference, null if never set, so a loop over any of
     * these lists needs a null check first.
     */
    private List<CompleteInfoTaskBean> complete_info_task;

    public String getOrder_task_title() {
        return order_task_title;
    }

    public void setOrder_task_title(String order_task_title) {
        this.order_task_title = order_task_title;
    }

    public String getOrder_task_sub_title() {
        return order_task_sub_title;
    }

    public void setOrder_task_sub_title(String order_task_sub_title) {
        this.order_task_sub_title = order_task_sub_title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExp_num() {
        return exp_num;
    }

    public void setExp_num(int exp_num) {
        this.exp_num = exp_num;
    }

    public List<OrderTaskBean> getOrder_task() {
        return order_task;
    }

    public void setOrder_task(List<OrderTaskBean> order_task) {
        this.order_task = order_task;
    }

    public List<ActiveTaskBean> getActive_task() {
        return active_task;
    }

    public void setActive_task(List<ActiveTaskBean> active_task) {
        this.active_task = active_task;
    }

    public List<CompleteInfoTaskBean> getComplete_info_task() {
        return complete_info_task;
    }

    public void setComplete_info_task(List<CompleteInfoTaskBean> complete_info_task) {
        this.complete_info_task = complete_info_task;
    }

}
