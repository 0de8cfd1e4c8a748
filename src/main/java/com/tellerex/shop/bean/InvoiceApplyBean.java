/*
 * Wraps a list of orders, each with a double amount, an order number, a creation time and a
 * selected flag.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvoiceApplyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private double amount;
        private String order_sn;
        /**
         * selected has a setter, so callers can mark entries after parsing. It starts false unless
         * the JSON supplies it, and reparsing discards the marks.
         */
        private boolean selected;
        private String create_time;

        public double getAmount() {
            return amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
