/*
 * Holds an int status and a ResultBean whose only value is invoice_apply_id, kept as a string.
 * result is null when its key is absent.
 */
package com.tellerex.shop.bean;

public class InvoiceApplyResult {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String invoice_apply_id;

        public String getInvoice_apply_id() {
            return invoice_apply_id;
        }
    }
}
