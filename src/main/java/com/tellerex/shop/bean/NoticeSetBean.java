/*
 * Extends BaseBean with four int settings. Each one is read and written through its own getter and
 * setter, with no checks.
 */
package com.tellerex.shop.bean;

public class NoticeSetBean extends BaseBean {

    /**
     * All four ints start at 0 when never set, so an unset value and an explicit 0 look the same
     * here.
     */
    private int order_notice;
    private int service_notice;
    private int exp_notice;
    private int promotion;

    public int getOrder_notice() {
        return order_notice;
    }

    public void setOrder_notice(int order_notice) {
        this.order_notice = order_notice;
    }

    public int getService_notice() {
        return service_notice;
    }

    public void setService_notice(int service_notice) {
        this.service_notice = service_notice;
    }

    public int getExp_notice() {
        return exp_notice;
    }

    public void setExp_notice(int exp_notice) {
        this.exp_notice = exp_notice;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }
}
