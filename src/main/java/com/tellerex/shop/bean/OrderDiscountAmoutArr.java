/*
 * Pairs a plan type name with a discount amount, both Strings, so the amount must be parsed before
 * any arithmetic; nothing here validates either value.
 */
package com.tellerex.shop.bean;

public class OrderDiscountAmoutArr {

    private String plan_type_name;
    private String discount_amount;

    public String getPlan_type_name() {
        return plan_type_name;
    }

    public void setPlan_type_name(String plan_type_name) {
        this.plan_type_name = plan_type_name;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }
}
