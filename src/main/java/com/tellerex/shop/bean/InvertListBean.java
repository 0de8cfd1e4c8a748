/*
 * Plain holder for one list entry: a description, an invert_id, a numeric status with its own
 * status_name text, a creation time string and an invoice_apply_id. Each getter and setter reads
 * or replaces one field directly.
 */
package com.tellerex.shop.bean;

public class InvertListBean extends BaseBean {

    private  String desc;
    private  int invert_id;
    /**
     * setStatus leaves status_name unchanged, so the two must be set together to agree.
     */
    private  int status;
    private  String  create_time;
    private int invoice_apply_id;
    private String status_name;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInvert_id() {
        return invert_id;
    }

    public void setInvert_id(int invert_id) {
        this.invert_id = invert_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getInvoice_apply_id() {
        return invoice_apply_id;
    }

    public void setInvoice_apply_id(int invoice_apply_id) {
        this.invoice_apply_id = invoice_apply_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
