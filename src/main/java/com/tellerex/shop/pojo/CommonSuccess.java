/*
 * Holds an int status and a message, readable through getters only.
 */
package com.tellerex.shop.pojo;

public class CommonSuccess {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
