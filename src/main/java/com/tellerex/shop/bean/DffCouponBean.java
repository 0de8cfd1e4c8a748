/*
 * Holds a list of ListBean rows, each with a payment_time, status_name and title, all Strings. The
 * time is kept as text and never parsed here.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class DffCouponBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String payment_time;
        private String status_name;
        private String title;

        public String getPayment_time() {
            return payment_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTitle() {
            return title;
        }
    }
}
