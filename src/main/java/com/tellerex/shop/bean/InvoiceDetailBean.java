/*
 * Holds one invoice's detail view as plain state: order and invoice identifiers, status values, an
 * amount and time strings. Four nested static types hold the invoice's title and tax data, the
 * issued invoices, the ordered goods and a reissue status. Getters and setters read or replace
 * single fields with no checks, and the list setters keep the caller's list object rather than
 * copying it. Reference fields, including both lists, are null until set, so readers should expect
 * null rather than an empty list. Unlike the outer class, the nested types do not extend BaseBean,
 * and several nested field names repeat outer ones with no link between them.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvoiceDetailBean extends BaseBean {

    private String order_sn;
    private String url;
    /**
     * status is an int with a separate status_name String, and order_status is a third, unrelated
     * int; no setter updates any of the others.
     */
    private int status;
    private String status_name;
    /**
     * Held as a double, while OrderGoodsListBean keeps price as a String, so code mixing the two
     * must convert. In double arithmetic 0.1 plus 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double amount;
    /**
     * finished_time, apply_time and make_time are raw Strings with no parsing, so ordering them
     * depends on whatever format the caller stored.
     */
    private String finished_time;
    private String apply_time;
    private String make_time;
    private String invoice_sn;
    private int order_status;
    /**
     * Inside this class the name InvoiceInfoBean means the nested class below, which shadows the
     * top-level com.tellerex.shop.bean.InvoiceInfoBean. The two types are not interchangeable.
     */
    private InvoiceInfoBean invoice_info;
    /**
     * Stored on its own and not computed from invoice_list, so it can differ from
     * invoice_list.size(), and setting the list does not change it.
     */
    private int invoice_count;
    private List<InvoiceListBean> invoice_list;
    private List<OrderGoodsListBean> order_goods_list;
    private InvoiceReissueStatusBean invoice_reissue_status;
    /**
     * title and type_id here are separate from the nested InvoiceInfoBean fields of the same
     * names; setting one does not change the other.
     */
    private String title;
    private String company_name;
    private int type_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMake_time() {
        return make_time;
    }

    public void setMake_time(String make_time) {
        this.make_time = make_time;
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

    public InvoiceReissueStatusBean getInvoice_reissue_status() {
        return invoice_reissue_status;
    }

    public void setInvoice_reissue_status(InvoiceReissueStatusBean invoice_reissue_status) {
        this.invoice_reissue_status = invoice_reissue_status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    /**
     * Accessor order in the class body has no effect; getOrder_sn and setOrder_sn sit on either
     * side of the order_status pair but work on the same field.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(String finished_time) {
        this.finished_time = finished_time;
    }

    public InvoiceInfoBean getInvoice_info() {
        return invoice_info;
    }

    /**
     * Stores the reference as given, so null clears it and later edits to the passed object show
     * through getInvoice_info.
     */
    public void setInvoice_info(InvoiceInfoBean invoice_info) {
        this.invoice_info = invoice_info;
    }

    public int getInvoice_count() {
        return invoice_count;
    }

    public void setInvoice_count(int invoice_count) {
        this.invoice_count = invoice_count;
    }

    public List<OrderGoodsListBean> getOrder_goods_list() {
        return order_goods_list;
    }

    public void setOrder_goods_list(List<OrderGoodsListBean> order_goods_list) {
        this.order_goods_list = order_goods_list;
    }



    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents; the result is null until setInvoice_list runs.
     */
    public List<InvoiceListBean> getInvoice_list() {
        return invoice_list;
    }

    public void setInvoice_list(List<InvoiceListBean> invoice_list) {
        this.invoice_list = invoice_list;
    }

    /**
     * Static nested holder for invoice title and special VAT data. Its fields overlap the
     * top-level InvoiceInfoBean, but it has no status, status_name, is_special_vat or isCheck,
     * adds return_message, and does not extend BaseBean.
     */
    public static class InvoiceInfoBean {

        private String type;
        private String title;
        private String taxpayer_id;
        /**
         * An int, not a boolean; the class gives no meaning to its values, and it starts at 0.
         */
        private int is_default;
        private String special_vat_bank;
        private String special_vat_bank_account;
        private String special_vat_address;
        private String special_vat_phone;
        private String special_vat_receiver_name;
        private String special_vat_receiver_photo;
        private String special_vat_receiver_address;
        private String special_vat_receiver_detail_address;
        private int type_id;
        /**
         * An int here, whereas the top-level InvoiceInfoBean stores invoice_id as a String. Moving
         * a value between the two needs an explicit conversion such as Integer.parseInt, which
         * throws NumberFormatException for text that is not a whole number.
         */
        private int invoice_id;
        private String return_message;

        public String getReturn_message() {
            return return_message;
        }

        public void setReturn_message(String return_message) {
            this.return_message = return_message;
        }

        public int getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(int invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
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
    }

    /**
     * Static nested entry for one issued invoice. Its status_name, status_string, amount, url and
     * invoice_sn match InvoiceStateBean field for field, plus make_time, but neither type extends
     * the other, so values must be copied by hand.
     */
    public static class InvoiceListBean {


        private String url;
        private double amount;
        private String status_name;
        private String make_time;
        private String invoice_sn;
        private String status_string;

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

        public String getMake_time() {
            return make_time;
        }

        public void setMake_time(String make_time) {
            this.make_time = make_time;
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

    /**
     * Static nested line for one ordered good, holding identifiers, names, counts, money values,
     * an image, a url and a promotion object, each with a plain getter and setter.
     */
    public static class OrderGoodsListBean {

        private int order_goods_id;
        private String sku_sn;
        private String goods_name;
        /**
         * num is an int defaulting to 0; nothing here multiplies it by price or checks it against
         * amount, so amount is whatever the caller stored.
         */
        private int num;
        /**
         * price is a String while discount and amount are doubles and cashback an int, so
         * arithmetic across them needs parsing first. Double.parseDouble throws
         * NumberFormatException on text that is not a number.
         */
        private String price;
        private double discount;
        private double amount;
        private int cashback;
        private String image;
        private String spec_name;
        private String url;
        /**
         * Null until setPromotion runs; the getter returns the stored reference as is.
         */
        private PromotionBean promotion;

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(int order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        public String getSku_sn() {
            return sku_sn;
        }

        public void setSku_sn(String sku_sn) {
            this.sku_sn = sku_sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getCashback() {
            return cashback;
        }

        public void setCashback(int cashback) {
            this.cashback = cashback;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public void setPromotion(PromotionBean promotion) {
            this.promotion = promotion;
        }
    }

    /**
     * Static nested pair of an int status and a message String, set separately with no link
     * between them. The outer field that holds it is null until setInvoice_reissue_status runs.
     */
    public static class InvoiceReissueStatusBean{
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
