/*
 * Carries only an int status, which stays 0 unless assigned.
 */
package com.tellerex.shop.bean;

public class OperationBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
