/*
 * Models a status, a message and a result whose single boolean is_collected reads false when never
 * set.
 */
package com.tellerex.shop.pojo;

public class Collection_Add {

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

        /**
         * A primitive boolean, so absent and false look the same.
         */
        private boolean is_collected;

        public boolean isIs_collected() {
            return is_collected;
        }
    }
}
