/*
 * Holds one int status, which reads 0 until something outside the class assigns it.
 */
package com.tellerex.shop.pojo;

public class Address_Store {

    private int status;

    public int getStatus() {
        return status;
    }
}
