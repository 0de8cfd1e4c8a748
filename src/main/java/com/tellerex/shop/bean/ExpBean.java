/*
 * Holds the user's current coin balance and whether the next coin claim falls today or tomorrow,
 * as two int fields with pass-through getters and setters.
 */
package com.tellerex.shop.bean;

public class ExpBean extends BaseBean {
    private int exp_num;//当前逛币数
    private int is_tomorrow;//0今天有逛币领取，1是明天的逛币

    public int getIs_tomorrow() {
        return is_tomorrow;
    }

    public void setIs_tomorrow(int is_tomorrow) {
        this.is_tomorrow = is_tomorrow;
    }

    public int getExp_num() {
        return exp_num;
    }

    public void setExp_num(int exp_num) {
        this.exp_num = exp_num;
    }
}
