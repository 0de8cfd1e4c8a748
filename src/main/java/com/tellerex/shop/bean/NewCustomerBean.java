/*
 * Extends BaseBean with one NewCustomerInfo reference, which stays null until setInfo stores one.
 */
package com.tellerex.shop.bean;

public class NewCustomerBean extends BaseBean {


    private NewCustomerInfo info;

    public NewCustomerInfo getInfo() {
        return info;
    }

    public void setInfo(NewCustomerInfo info) {
        this.info = info;
    }


}
