/*
 * Serializable pair of a message String and an int status. Both are read-only and are assigned
 * from outside the class.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class DxBean implements Serializable {

    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
