/*
 * Maps a response whose result holds three int counts, getable_count, replenish_count and
 * usable_count, each 0 when absent, plus message and status.
 */
package com.tellerex.shop.pojo;

public class ShopCouponBean {

    private String message;
    private ResultBean result;
    private int status;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        /**
         * The counts are read as sent; nothing here sums or checks them.
         */
        private int getable_count;
        private int replenish_count;
        private int usable_count;

        public int getGetable_count() {
            return getable_count;
        }

        public int getReplenish_count() {
            return replenish_count;
        }

        public int getUsable_count() {
            return usable_count;
        }
    }
}
