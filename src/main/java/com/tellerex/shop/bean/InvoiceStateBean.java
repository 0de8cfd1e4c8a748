/*
 * Holds one invoice's state as a status name, a status string, a double amount, a url and an
 * invoice_sn, each read or replaced by a plain getter and setter. The same five fields appear,
 * with make_time added, in InvoiceDetailBean.InvoiceListBean, and values move between the two only
 * by copying.
 */
package com.tellerex.shop.bean;

public class InvoiceStateBean extends BaseBean {

    private String status_name;
    private String status_string;
    private double amount;
    private String url;
    private String invoice_sn;

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_string() {
        return status_string;
    }

    public void setStatus_string(String status_string) {
        this.status_string = status_string;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getInvoice_sn() {
        return invoice_sn;
    }

    public void setInvoice_sn(String invoice_sn) {
        this.invoice_sn = invoice_sn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
