/*
 * Holds an order-list response: an int status and an int timestamp beside a ResultDTO that carries
 * the orders, a count and the user's invoice list. ResultDTO's list is typed with
 * OrderListBean.ListBean, so its entries come from that class. The ListBean nested here is a
 * separate type with its own per-order fields. Every accessor reads or writes a field directly,
 * with no validation and no derived values, so a caller reads exactly what was last stored. Object
 * fields stay null until set, and numeric fields start at 0.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class OrderBigBean extends BaseBean {


    private int status;
    private ResultDTO result;
    /**
     * A Java int holds at most 2147483647, so a larger value cannot be stored in this field; the
     * type bounds what setTimestamp can take.
     */
    private int timestamp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public static class ResultDTO {

        /**
         * The elements are OrderListBean.ListBean, not the ResultDTO.ListBean declared below;
         * changing either class does not change the other.
         */
        private List<OrderListBean.ListBean> list;
        /**
         * count is stored on its own and is not kept in step with list.size(); a list of 3 entries
         * can sit beside any count.
         */
        private int count;

        /**
         * Uses the shared InvoiceInfoBean type, the same one that ListBean's invoice_info field
         * holds.
         */
        private List<InvoiceInfoBean> user_invoice_list;

        public List<InvoiceInfoBean> getUser_invoice_list() {
            return user_invoice_list;
        }

        public void setUser_invoice_list(List<InvoiceInfoBean> user_invoice_list) {
            this.user_invoice_list = user_invoice_list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so adding or removing through the returned reference
         * changes what later getList calls see.
         */
        public List<OrderListBean.ListBean> getList() {
            return list;
        }

        public void setList(List<OrderListBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Per-order fields kept as strings, ints, doubles and lists exactly as stored; nothing
         * here parses dates or times or works out amounts.
         */
        public static class ListBean {
            private String create_date;
            private String create_time;
            private int exp;
            /**
             * freight and order_amount are doubles, so sums of them carry binary rounding: 0.1 +
             * 0.2 gives 0.30000000000000004, which matters when totals are compared or shown.
             */
            private double freight;
            private int if_merge_order;
            private int invoice_apply_able;
            private InvoiceInfoBean invoice_info;
            /**
             * invoice_list and order_goods_list hold element types declared elsewhere,
             * InvoiceStateBean and GoodsBean.
             */
            private List<InvoiceStateBean> invoice_list;
            private String logistics_desc;
            private String logistics_status;
            private String logistics_url;
            /**
             * more_button_list and useable_button_list are plain string lists; this class attaches
             * no meaning to their entries.
             */
            private List<String> more_button_list;
            private double order_amount;
            /**
             * order_cancel and server_time are Strings here, while OrderDetailBean holds fields
             * with the same names as ints, so code moving values between the two must convert
             * them.
             */
            private String order_cancel;
            private int order_goods_count;
            private List<GoodsBean> order_goods_list;
            private String order_msg;
            private String order_sn;
            private String pay_final_end_time;
            private String server_time;
            private String status_name;
            private String status_string;
            private List<String> useable_button_list;

            public int getIf_merge_order() {
                return if_merge_order;
            }

            public void setIf_merge_order(int if_merge_order) {
                this.if_merge_order = if_merge_order;
            }

            public String getPay_final_end_time() {
                return pay_final_end_time;
            }

            public void setPay_final_end_time(String pay_final_end_time) {
                this.pay_final_end_time = pay_final_end_time;
            }

            public String getStatus_string() {
                return status_string;
            }

            public void setStatus_string(String status_string) {
                this.status_string = status_string;
            }

            public String getOrder_cancel() {
                return order_cancel;
            }

            public void setOrder_cancel(String order_cancel) {
                this.order_cancel = order_cancel;
            }

            public String getServer_time() {
                return server_time;
            }

            public void setServer_time(String server_time) {
                this.server_time = server_time;
            }

            /**
             * Hands back the same list object that setMore_button_list stored, so edits made
             * through it show up in this bean.
             */
            public List<String> getMore_button_list() {
                return more_button_list;
            }

            /**
             * Stores the list passed in; the list held before is left as it was.
             */
            public void setMore_button_list(List<String> more_button_list) {
                this.more_button_list = more_button_list;
            }

            public int getExp() {
                return exp;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public int getInvoice_apply_able() {
                return invoice_apply_able;
            }

            public void setInvoice_apply_able(int invoice_apply_able) {
                this.invoice_apply_able = invoice_apply_able;
            }

            public InvoiceInfoBean getInvoice_info() {
                return invoice_info;
            }

            public void setInvoice_info(InvoiceInfoBean invoice_info) {
                this.invoice_info = invoice_info;
            }

            public String getOrder_msg() {
                return order_msg;
            }

            public void setOrder_msg(String order_msg) {
                this.order_msg = order_msg;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getCreate_date() {
                return create_date;
            }

            /**
             * create_time and create_date are separate strings; neither setter touches the other,
             * so the two can disagree.
             */
            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            /**
             * Returns the stored double unchanged; no rounding or formatting happens here.
             */
            public double getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(double order_amount) {
                this.order_amount = order_amount;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            /**
             * order_goods_count is not derived from order_goods_list; a list of 2 goods can sit
             * beside a count of 5 if set that way.
             */
            public int getOrder_goods_count() {
                return order_goods_count;
            }

            public void setOrder_goods_count(int order_goods_count) {
                this.order_goods_count = order_goods_count;
            }

            public String getLogistics_status() {
                return logistics_status;
            }

            public void setLogistics_status(String logistics_status) {
                this.logistics_status = logistics_status;
            }

            public String getLogistics_desc() {
                return logistics_desc;
            }

            public void setLogistics_desc(String logistics_desc) {
                this.logistics_desc = logistics_desc;
            }

            public String getLogistics_url() {
                return logistics_url;
            }

            public void setLogistics_url(String logistics_url) {
                this.logistics_url = logistics_url;
            }

            public List<String> getUseable_button_list() {
                return useable_button_list;
            }

            public void setUseable_button_list(List<String> useable_button_list) {
                this.useable_button_list = useable_button_list;
            }

            public List<GoodsBean> getOrder_goods_list() {
                return order_goods_list;
            }

            public void setOrder_goods_list(List<GoodsBean> order_goods_list) {
                this.order_goods_list = order_goods_list;
            }

            public List<InvoiceStateBean> getInvoice_list() {
                return invoice_list;
            }

            public void setInvoice_list(List<InvoiceStateBean> invoice_list) {
                this.invoice_list = invoice_list;
            }
        }

    }
}
