/*
 * Wraps a response in three levels. The outer bean holds one result. The result carries an int
 * status, a message and data. The data holds a double amount and a list of order_sn strings.
 * Callers walk getResult, then getData, and each level may be null if it was never filled.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class LoginOutBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private DataBean data;
        private String message;
        private int status;

        public DataBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public static class DataBean {

            /**
             * A double stores decimals only approximately, so an amount such as 0.1 is not exact.
             */
            private double amount;
            private List<String> order_sn;

            public double getAmount() {
                return amount;
            }

            public List<String> getOrder_sn() {
                return order_sn;
            }
        }
    }
}
