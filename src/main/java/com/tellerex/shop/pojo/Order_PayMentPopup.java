package com.tellerex.shop.pojo;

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
        private int ordinary_close_time;

        public String getAmount_unpaid() {
            return amount_unpaid;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrdinary_close_time() {
            return ordinary_close_time;
        }
    }
}
