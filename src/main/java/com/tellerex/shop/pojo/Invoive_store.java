/*
 * Maps a response whose result is a plain string, beside an int status and a message text.
 */
package com.tellerex.shop.pojo;

public class Invoive_store {

    private int status;
    private String message;
    private String result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
