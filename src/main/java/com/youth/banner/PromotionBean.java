/*
 * A serializable value holder for one item's promotion data: integer flags, two activity prices, a
 * list of description labels and a list of string labels. Each field has a getter and setter that
 * read or write it directly, with no checks, defaults or conversion, so any value the caller sets
 * is kept as is.
 */
package com.youth.banner;

import java.io.Serializable;
import java.util.List;

/**
 * Standard Java serialization needs every element in desc_list and labels to be serializable too,
 * or writing the object fails.
 */
public class PromotionBean implements Serializable {
    /**
     * Integer flags read 0 until a setter assigns them.
     */
    private int is_bargain;
    private double new_customer_activity_price;

    public double getNew_customer_activity_price() {
        return new_customer_activity_price;
    }

    public void setNew_customer_activity_price(double new_customer_activity_price) {
        this.new_customer_activity_price = new_customer_activity_price;
    }

    public List<DesLabelBean> getDesc_list() {
        // Returns the stored list itself, so changes through it alter this bean; null until
        // setDesc_list is called.
        return desc_list;
    }

    private List<DesLabelBean> desc_list ;
    /**
     * Both price fields read 0.0 until set.
     */
    private double activity_price;
    private int coupon_useable;
    private int is_group_buying;
    private int is_snap_up;
    private int is_presell;
    private int is_new_customer;
    private int is_discount;
    private List<String> labels;

    public int getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(int is_discount) {
        this.is_discount = is_discount;
    }

    public int getIs_new_customer() {
        return is_new_customer;
    }

    public void setIs_new_customer(int is_new_customer) {
        this.is_new_customer = is_new_customer;
    }



    public void setDesc_list(List<DesLabelBean> desc_list) {
        this.desc_list = desc_list;
    }

    public double getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(double activity_price) {
        this.activity_price = activity_price;
    }

    public int getCoupon_useable() {
        return coupon_useable;
    }

    public void setCoupon_useable(int coupon_useable) {
        this.coupon_useable = coupon_useable;
    }

    public int getIs_bargain() {
        return is_bargain;
    }

    public void setIs_bargain(int is_bargain) {
        this.is_bargain = is_bargain;
    }

    public int getIs_group_buying() {
        return is_group_buying;
    }

    public void setIs_group_buying(int is_group_buying) {
        this.is_group_buying = is_group_buying;
    }

    public int getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(int is_presell) {
        this.is_presell = is_presell;
    }

    public int getIs_snap_up() {
        return is_snap_up;
    }

    public void setIs_snap_up(int is_snap_up) {
        this.is_snap_up = is_snap_up;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        // Keeps the caller's list reference, so later edits to that list show through getLabels.
        this.labels = labels;
    }
}
