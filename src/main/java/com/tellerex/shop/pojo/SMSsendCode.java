/*
 * Maps a response with message, status and a result holding is_new_user, an int that reads 0 if
 * the key is missing.
 */
package com.tellerex.shop.pojo;

public class SMSsendCode {

    private String message;
    private int status;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int is_new_user;

        public int getIs_new_user() {
            return is_new_user;
        }
    }
}
