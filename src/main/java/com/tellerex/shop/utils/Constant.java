package com.tellerex.shop.utils;

/**
 * Helpers for WeChat share requests.
 */
public class Constant {

    /**
     * A unique transaction id for a WeChat request: the type followed by the current millisecond,
     * e.g. "miniProgram1700000000000".
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
