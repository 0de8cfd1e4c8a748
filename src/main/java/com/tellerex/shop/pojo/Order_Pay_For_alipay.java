/*
 * Maps a response whose result carries a single params_string text, kept exactly as sent, plus an
 * int status.
 */
package com.tellerex.shop.pojo;

public class Order_Pay_For_alipay {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String params_string;

        public String getParams_string() {
            return params_string;
        }
    }
}
