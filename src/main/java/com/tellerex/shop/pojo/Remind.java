/*
 * Maps a response made only of a message text and an int status.
 */
package com.tellerex.shop.pojo;

public class Remind {

    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
