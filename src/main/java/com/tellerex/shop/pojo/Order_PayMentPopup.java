/*
 * Maps a response holding amount_unpaid, order_sn, ordinary_close_time, params_string and a list
 * of payment options, plus an int status.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Order_PayMentPopup {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String amount_unpaid;
        private String order_sn;
        /**
         * An int, unlike the string fields around it; an absent key reads as 0.
         */
        private int ordinary_close_time;
        /**
         * Elements are the top-level ThirdPayListBean, whose check flag can be set locally after
         * parsing.
         */
        private List<ThirdPayListBean> payment_list;
        private String params_string;

        public String getAmount_unpaid() {
            return amount_unpaid;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrdinary_close_time() {
            return ordinary_close_time;
        }

        public List<ThirdPayListBean> getPayment_list() {
            return payment_list;
        }

        public String getParams_string() {
            return params_string;
        }
    }
}
