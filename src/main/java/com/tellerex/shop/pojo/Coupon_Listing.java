/*
 * Models a coupon list response: a status and a result with a coupon list and three separate
 * counts. Each coupon entry holds mostly strings, including amounts, dates and thresholds, plus
 * the int fields useable and order_goods_limit. All classes are read-only through getters.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Coupon_Listing {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<ListBean> list;
        /**
         * count, disable_count and useable_count are separate ints, and nothing here makes them
         * add up or match list.size().
         */
        private int count;
        private int disable_count;
        private int useable_count;

        public List<ListBean> getList() {
            return list;
        }

        public int getCount() {
            return count;
        }

        public int getDisable_count() {
            return disable_count;
        }

        public int getUseable_count() {
            return useable_count;
        }

        public static class ListBean {

            private String amount;
            private String desc;
            private String discount;
            /**
             * start_time and end_time are kept as strings, so date comparison needs parsing into a
             * date type first.
             */
            private String end_time;
            private String start_time;
            private String status_name;
            private String title;
            private String type;
            private String url;
            /**
             * useable is an int flag that reads 0 when unset; it is stored apart from status_name,
             * and nothing here keeps the two consistent.
             */
            private int useable;
            /**
             * order_amount_limit is a string while order_goods_limit is an int, so the two limits
             * must be read differently.
             */
            private String order_amount_limit;
            private int order_goods_limit;
            private String threshold_desc;

            public String getAmount() {
                return amount;
            }

            public String getDesc() {
                return desc;
            }

            public String getDiscount() {
                return discount;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public int getUseable() {
                return useable;
            }

            public String getOrder_amount_limit() {
                return order_amount_limit;
            }

            public int getOrder_goods_limit() {
                return order_goods_limit;
            }

            public String getThreshold_desc() {
                return threshold_desc;
            }
        }
    }
}
