/*
 * Holds one presell activity: a title, start and end times, a final-payment window (all strings),
 * the presell price and deposit (doubles), quantity totals, a send-day count, and a nested
 * PresellInfoBean. Values are only stored and returned. Nothing here checks that the start
 * precedes the end or that the deposit is below the price.
 */
package com.tellerex.shop.bean;

public class PresellBean extends BaseBean {
    private int num_total;
    private int num_limit_total;
    private int send_day;

    public int getSend_day() {
        return send_day;
    }

    public void setSend_day(int send_day) {
        this.send_day = send_day;
    }

    /**
     * The only accessors for the field info. Unlike the other accessors here, their names do not
     * follow the field name.
     */
    public PresellInfoBean getPresellInfoBean() {
        return info;
    }

    public void setPresellInfoBean(PresellInfoBean info) {
        this.info = info;
    }

    /**
     * Null until setPresellInfoBean is called. Its num_total, num_limit_total and end_time are
     * separate from the same-named fields of this bean and are not kept in step with them.
     */
    private PresellInfoBean info;
    private String title;
    private String start_time;
    private String end_time;
    /**
     * The final-payment window is two unparsed strings. Either may be null, and they are never
     * compared with start_time or end_time.
     */
    private String pay_final_start_time;
    private String pay_final_end_time;
    /**
     * Both are doubles that default to 0.0. An unset price or deposit reads as 0.0, the same as a
     * real zero.
     */
    private double presell_price;
    private double presell_deposit_amount;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPay_final_start_time() {
        return pay_final_start_time;
    }

    public void setPay_final_start_time(String pay_final_start_time) {
        this.pay_final_start_time = pay_final_start_time;
    }

    public String getPay_final_end_time() {
        return pay_final_end_time;
    }

    public void setPay_final_end_time(String pay_final_end_time) {
        this.pay_final_end_time = pay_final_end_time;
    }

    public double getPresell_price() {
        return presell_price;
    }

    public void setPresell_price(double presell_price) {
        this.presell_price = presell_price;
    }

    public double getPresell_deposit_amount() {
        return presell_deposit_amount;
    }

    public void setPresell_deposit_amount(double presell_deposit_amount) {
        this.presell_deposit_amount = presell_deposit_amount;
    }

}
