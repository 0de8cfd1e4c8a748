/*
 * Holds the data for an after-sale request on one order: the goods lines, the reasons to pick
 * from, a return address, an invoice notice and amounts. ListBean and ReasonListBean each carry a
 * selected flag with a setter, so the UI can toggle lines and reasons on the same objects.
 * ListBean.refund_able_num can also be overwritten; every other field is read-only. Getters return
 * the stored lists themselves, so edits made through them change this bean.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class AfterSaleBean {

    private List<ReasonListBean> reason_list;
    private InvoiceMsgBean invoice_msg;
    private List<ListBean> list;
    private int order_is_delivered;
    private String order_sn;
    private ReturnAddressBean return_address;
    private int status;
    /**
     * A double, so it can be summed directly, unlike the String prices elsewhere; binary rounding
     * means it should be formatted before display.
     */
    private double total_amount;

    public List<ReasonListBean> getReason_list() {
        return reason_list;
    }

    public InvoiceMsgBean getInvoice_msg() {
        return invoice_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getOrder_is_delivered() {
        return order_is_delivered;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public ReturnAddressBean getReturn_address() {
        return return_address;
    }

    public int getStatus() {
        return status;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    /**
     * A code and message pair; code reads 0 and message null when unset.
     */
    public static class InvoiceMsgBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * A separate type from AfterSaleDetailBean.ReturnAddressBean despite the same four fields, so
     * one cannot be assigned to the other.
     */
    public static class ReturnAddressBean {

        private String address;
        private String mobile;
        private String name;
        private String zip_code;

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getZip_code() {
            return zip_code;
        }
    }

    /**
     * One goods line; refund_able_num and selected are its only mutable fields.
     */
    public static class ListBean {

        private int after_sale_num;
        private int exp;
        private String goods_name;
        private double goods_price;
        private int goods_spec_id;
        private int goods_type;
        private String image;
        private int num;
        private int order_goods_id;
        private double price;
        private List<String> promotion_labels;
        private int refund_able_num;
        /**
         * Defaults to false unless the data sets it, so lines start unselected.
         */
        private boolean selected;

        public int getAfter_sale_num() {
            return after_sale_num;
        }

        public int getExp() {
            return exp;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getImage() {
            return image;
        }

        public int getNum() {
            return num;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public double getPrice() {
            return price;
        }

        public List<String> getPromotion_labels() {
            return promotion_labels;
        }

        public int getRefund_able_num() {
            return refund_able_num;
        }

        /**
         * Overwrites the refundable quantity in place; the same object stays in the list, so
         * anything holding it sees the new value.
         */
        public void setRefund_able_num(int refund_able_num) {
            this.refund_able_num = refund_able_num;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One return reason; its selected flag works like ListBean.selected, so a caller that wants a
     * single pick must clear the other reasons itself.
     */
    public static class ReasonListBean {

        private String reason_desc;
        private int reason_id;
        private boolean selected;

        public String getReason_desc() {
            return reason_desc;
        }

        public int getReason_id() {
            return reason_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
