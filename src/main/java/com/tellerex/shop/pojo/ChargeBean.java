/*
 * Models charge page data: a status and a result holding an entry list, an info record with
 * rule_desc, a money_set list and a third_payment_list. Only MoneySetBean has a setter, on
 * checked, so checked is the one value an existing object lets a caller change.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class ChargeBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        /**
         * Each of the four result members is returned as stored and may be null.
         */
        private List<ListBean> list;
        private InfoBean info;
        private List<MoneySetBean> money_set;
        private List<ThirdPayListBean> third_payment_list;

        public List<ListBean> getList() {
            return list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<MoneySetBean> getMoney_set() {
            return money_set;
        }

        public List<ThirdPayListBean> getThird_payment_list() {
            return third_payment_list;
        }

        public static class InfoBean {

            private String rule_desc;

            public String getRule_desc() {
                return rule_desc;
            }
        }

        public static class ListBean {

            /**
             * amount is a string, so parse it before arithmetic.
             */
            private String amount;

            public String getAmount() {
                return amount;
            }

            public static class CouponListBean {

                private int num;
                private String title;

                public int getNum() {
                    return num;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * amount and coupon_count_desc are strings, and checked is a boolean that starts false.
         */
        public static class MoneySetBean {

            private String amount;
            private String coupon_count_desc;
            private String desc;
            private boolean checked;

            public String getAmount() {
                return amount;
            }

            public String getCoupon_count_desc() {
                return coupon_count_desc;
            }

            public String getDesc() {
                return desc;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Sets checked with no link to other entries, so marking one entry does not clear the
             * others, and a caller wanting a single choice must clear the rest itself.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
