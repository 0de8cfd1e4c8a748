/*
 * Holds one invoice title and tax record: identifiers, status text, title, taxpayer data, special
 * VAT bank, address and receiver fields, a type, a default flag, a checked flag and an
 * is_special_vat value. Accessors read or replace fields directly. The exceptions are that
 * taxpayer_id and special_vat_bank start as empty strings rather than null, and that toString
 * prints a fixed subset of fields. This top-level class is distinct from the nested
 * InvoiceDetailBean.InvoiceInfoBean, which has no status, isCheck or is_special_vat and keeps
 * invoice_id as an int.
 */
package com.tellerex.shop.bean;

public class InvoiceInfoBean extends BaseBean {

    /**
     * A String here, so ids are kept as text and comparing two beans' ids needs equals, not ==.
     */
    private String invoice_id;
    private int status;
    private String title;
    /**
     * Starts as an empty string, so getTaxpayer_id returns "" rather than null on a fresh bean.
     * setTaxpayer_id(null) still stores null, so callers cannot count on a non-null result.
     */
    private String taxpayer_id = "";
    private int is_default;
    /**
     * Starts empty like taxpayer_id, while special_vat_bank_account and the other special VAT
     * fields below start as null.
     */
    private String special_vat_bank = "";
    private String special_vat_bank_account;
    private String special_vat_address;
    private String special_vat_phone;
    private String special_vat_receiver_name;
    private String special_vat_receiver_photo;
    private String special_vat_receiver_address;
    private String special_vat_receiver_detail_address;
    private String type;
    private int type_id;
    /**
     * Set independently of status; setStatus does not update it.
     */
    private String status_name;

    /**
     * The field is named isCheck and its accessors are isCheck() and setCheck(boolean), so
     * bean-style tooling sees a property named check. It starts as false.
     */
    private boolean isCheck;
    //是否增值税专用发票
    private int is_special_vat;

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public int getIs_special_vat() {
        return is_special_vat;
    }

    public void setIs_special_vat(int is_special_vat) {
        this.is_special_vat = is_special_vat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxpayer_id() {
        return taxpayer_id;
    }

    public void setTaxpayer_id(String taxpayer_id) {
        this.taxpayer_id = taxpayer_id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getSpecial_vat_bank() {
        return special_vat_bank;
    }

    public void setSpecial_vat_bank(String special_vat_bank) {
        this.special_vat_bank = special_vat_bank;
    }

    public String getSpecial_vat_bank_account() {
        return special_vat_bank_account;
    }

    public void setSpecial_vat_bank_account(String special_vat_bank_account) {
        this.special_vat_bank_account = special_vat_bank_account;
    }

    public String getSpecial_vat_address() {
        return special_vat_address;
    }

    public void setSpecial_vat_address(String special_vat_address) {
        this.special_vat_address = special_vat_address;
    }

    public String getSpecial_vat_phone() {
        return special_vat_phone;
    }

    public void setSpecial_vat_phone(String special_vat_phone) {
        this.special_vat_phone = special_vat_phone;
    }

    public String getSpecial_vat_receiver_name() {
        return special_vat_receiver_name;
    }

    public void setSpecial_vat_receiver_name(String special_vat_receiver_name) {
        this.special_vat_receiver_name = special_vat_receiver_name;
    }

    public String getSpecial_vat_receiver_photo() {
        return special_vat_receiver_photo;
    }

    public void setSpecial_vat_receiver_photo(String special_vat_receiver_photo) {
        this.special_vat_receiver_photo = special_vat_receiver_photo;
    }

    public String getSpecial_vat_receiver_address() {
        return special_vat_receiver_address;
    }

    public void setSpecial_vat_receiver_address(String special_vat_receiver_address) {
        this.special_vat_receiver_address = special_vat_receiver_address;
    }

    public String getSpecial_vat_receiver_detail_address() {
        return special_vat_receiver_detail_address;
    }

    public void setSpecial_vat_receiver_detail_address(String special_vat_receiver_detail_address) {
        this.special_vat_receiver_detail_address = special_vat_receiver_detail_address;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null String field prints as null inside
        // quotes, for example title='null'. type, status_name and is_special_vat are left out, and
        // status and isCheck appear after type_id.
        return "InvoiceInfoBean{" +
                "invoice_id='" + invoice_id + '\'' +
                ", title='" + title + '\'' +
                ", taxpayer_id='" + taxpayer_id + '\'' +
                ", is_default=" + is_default +
                ", special_vat_bank='" + special_vat_bank + '\'' +
                ", special_vat_bank_account='" + special_vat_bank_account + '\'' +
                ", special_vat_address='" + special_vat_address + '\'' +
                ", special_vat_phone='" + special_vat_phone + '\'' +
                ", special_vat_receiver_name='" + special_vat_receiver_name + '\'' +
                ", special_vat_receiver_photo='" + special_vat_receiver_photo + '\'' +
                ", special_vat_receiver_address='" + special_vat_receiver_address + '\'' +
                ", special_vat_receiver_detail_address='" + special_vat_receiver_detail_address + '\'' +
                ", type_id=" + type_id +
                ", status=" + status +
                ", isCheck=" + isCheck +
                '}';
    }
}
