/*
 * Receives either a result of type T, or an error code and message.
 */
package com.tellerex.shop.api;

public interface Callback<T> {
    void getData(T data);
    void error(int code, String error);
}
