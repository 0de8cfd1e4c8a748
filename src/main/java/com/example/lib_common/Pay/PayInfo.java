/*
 * Holds two public constant strings: an app id and an app secret.
 */
package com.example.lib_common.Pay;

public class PayInfo {
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
