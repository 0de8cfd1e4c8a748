/*
 * Maps a cancel response whose result holds only is_done, an int that reads 0 when the key is
 * absent, alongside message and status.
 */
package com.tellerex.shop.pojo;

public class Order_Cancel {

    private String message;
    private ResultBean result;
    private int status;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private int is_done;

        public int getIs_done() {
            return is_done;
        }
    }
}
