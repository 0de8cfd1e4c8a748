/*
 * Holds a page of invoice entries with a total count, a double available_amount and status_map, a
 * list of InvoiceStatusBean filters whose check flags callers can set. Each ListBean entry carries
 * an amount, an order number, a title, status fields, invoice numbers, a list of button strings
 * and a pdf_url.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvoiceListBean {

    private List<ListBean> list;
    private List<InvoiceStatusBean> status_map;
    /**
     * count is the value sent with the page, not list.size(), so the two can differ.
     */
    private int count;
    private double available_amount;

    public List<ListBean> getList() {
        return list;
    }

    public List<InvoiceStatusBean> getStatus_map() {
        return status_map;
    }

    public int getCount() {
        return count;
    }

    public double getAvailable_amount() {
        return available_amount;
    }

    public static class ListBean {

        private double amount;
        private String order_sn;
        private String status_name;
        private String title;
        /**
         * invoice_apply_id is a string here, the same type InvoiceApplyResult uses for it.
         */
        private String invoice_apply_id;
        private String make_time;
        private int status;
        private String invoice_sn;
        private int type_id;
        private List<String> button_list;
        /**
         * invert_id is an int that reads 0 when missing, while invert_status is a string.
         */
        private int invert_id;
        private String invert_status;
        private String pdf_url;

        public double getAmount() {
            return amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTitle() {
            return title;
        }

        public String getInvoice_apply_id() {
            return invoice_apply_id;
        }

        public String getMake_time() {
            return make_time;
        }

        public int getStatus() {
            return status;
        }

        public String getInvoice_sn() {
            return invoice_sn;
        }

        public int getType_id() {
            return type_id;
        }

        public List<String> getButton_list() {
            return button_list;
        }

        public int getInvert_id() {
            return invert_id;
        }

        public String getInvert_status() {
            return invert_status;
        }

        public String getPdf_url() {
            return pdf_url;
        }
    }
}
