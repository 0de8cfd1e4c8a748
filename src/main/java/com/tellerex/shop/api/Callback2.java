/*
 * Delivers data with a long value named time, or an error code and message.
 */
package com.tellerex.shop.api;

public interface Callback2<T> {
    void getData(T data, long time);
    void error(int code, String error);
}
