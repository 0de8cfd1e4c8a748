/*
 * Holds one coupon entry with an amount, description, discount, order limits, scheme id, type and
 * URL. All are read-only except is_get, which setIs_get overwrites without a check. expire_status
 * and is_get are ints, not booleans.
 */
package com.tellerex.shop.bean;

public class CouponListBean {

    private int expire_status;
    private int is_get;
    private String amount;
    private String desc;
    /**
     * discount and order_amount_limit are doubles, while amount is a String that must be parsed
     * before arithmetic.
     */
    private double discount;
    private double order_amount_limit;
    private int scheme_id;
    private String type;
    private String url;
    private int order_goods_limit;

    public int getExpire_status() {
        return expire_status;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscount() {
        return discount;
    }

    public double getOrder_amount_limit() {
        return order_amount_limit;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getOrder_goods_limit() {
        return order_goods_limit;
    }
}
