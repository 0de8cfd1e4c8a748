/*
 * Holds one int status that reads 0 until assigned from outside the class.
 */
package com.tellerex.shop.pojo;

public class Charge_Popup {

    private int status;

    public int getStatus() {
        return status;
    }
}
