/*
 * Maps a response whose result holds one pdf_url string, null if absent, next to an int status.
 */
package com.tellerex.shop.pojo;

public class Order_pdf {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String pdf_url;

        public String getPdf_url() {
            return pdf_url;
        }
    }
}
