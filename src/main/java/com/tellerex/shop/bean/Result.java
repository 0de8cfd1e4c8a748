package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: {"status":200,"message":"…","result":{…},"timestamp":…}.
 * status 200 is success, 403 means the session is gone; timestamp is the server time in seconds.
 */
public class Result<T> {

    private int status;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T result;
    private long timestamp;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
