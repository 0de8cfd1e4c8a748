/*
 * Holds one invoice detail: amount, times, invoice and shipping numbers, contact fields, status,
 * type and an invert_list of InvertListBean entries. Every field is read-only after parsing.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvoiceDetailNewBean {

    /**
     * amount is a string here, while InvoiceListBean carries amount as a double, so the same value
     * needs different handling in the two types.
     */
    private String amount;
    private String apply_time;
    private String express;
    private String invoice_sn;
    private String last_invoice_email;
    private String last_invoice_mobile;
    /**
     * order_sn_arr and invert_list are null, not empty, when their keys are missing.
     */
    private List<String> order_sn_arr;
    private String shipping_code;
    private String status_name;
    private String url;
    private String image_url;
    /**
     * invert_able, status and type_id are ints that read 0 when absent, so 0 also stands for a
     * missing value.
     */
    private int invert_able;
    private List<InvertListBean> invert_list;
    /**
     * make_time, apply_time and update_time are strings as sent, so comparing them needs parsing
     * first.
     */
    private String make_time;
    private String return_message;
    private int status;
    private int type_id;
    private String update_time;

    public String getAmount() {
        return amount;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getExpress() {
        return express;
    }

    public String getInvoice_sn() {
        return invoice_sn;
    }

    public String getLast_invoice_email() {
        return last_invoice_email;
    }

    public String getLast_invoice_mobile() {
        return last_invoice_mobile;
    }

    public List<String> getOrder_sn_arr() {
        return order_sn_arr;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getInvert_able() {
        return invert_able;
    }

    public List<InvertListBean> getInvert_list() {
        return invert_list;
    }

    public String getMake_time() {
        return make_time;
    }

    public String getReturn_message() {
        return return_message;
    }

    public int getStatus() {
        return status;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
