/*
 * Holds purchase history grouped by year. Each year carries a total amount string and a list of
 * months, and each month has a goods amount, a count, a title, a date and a promotion flag.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BuyCalendarBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private List<MonthListBean> month_list;
        /**
         * year is an int while each month's month is a String, so a month is tied to its year by
         * nesting, not by a shared key.
         */
        private int year;
        private String year_amount;

        public List<MonthListBean> getMonth_list() {
            return month_list;
        }

        public int getYear() {
            return year;
        }

        public String getYear_amount() {
            return year_amount;
        }

        public static class MonthListBean {

            private String goods_amount;
            private int goods_count;
            private String title;
            private String date;
            /**
             * An int flag that reads 0 when unset.
             */
            private int has_promotion;
            private String month;

            public String getGoods_amount() {
                return goods_amount;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public int getHas_promotion() {
                return has_promotion;
            }

            public String getMonth() {
                return month;
            }
        }
    }
}
