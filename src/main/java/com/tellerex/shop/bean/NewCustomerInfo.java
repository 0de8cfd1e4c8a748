/*
 * Holds three int purchase limits for a user: a buyable count, a total limit and a per-user total.
 * All three are primitives, so the class serializes with no further requirement.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class NewCustomerInfo implements Serializable {

    private int user_buyable_num;
    private int num_limit_total;
    private int num_limit_user_total;

    public int getUser_buyable_num() {
        return user_buyable_num;
    }

    public int getNum_limit_total() {
        return num_limit_total;
    }

    public int getNum_limit_user_total() {
        return num_limit_user_total;
    }
}
