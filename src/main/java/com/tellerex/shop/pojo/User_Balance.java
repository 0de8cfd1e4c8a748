/*
 * Holds only an int status, with no accessors in this class.
 */
package com.tellerex.shop.pojo;

public class User_Balance {

    private int status;

}
