/*
 * Carries an int status and a message string from a response.
 */
package com.tellerex.shop.bean;

public class IouCodeBean {

    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
