/*
 * Maps a response whose result carries only an order_sn string, null if absent, beside an int
 * status.
 */
package com.tellerex.shop.pojo;

public class UmsWxBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
