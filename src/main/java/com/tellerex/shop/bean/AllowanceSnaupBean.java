/*
 * Wraps a status, a long timestamp and a result holding an end time and a list of goods, each with
 * an allowance count and a percent. Everything is read-only through getters.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class AllowanceSnaupBean {

    private ResultBean result;
    private int status;
    /**
     * A long, so values beyond the int range fit without overflow.
     */
    private long timestamp;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class ResultBean {

        private String end_time;
        private List<GoodsListBean> goods_list;

        public String getEnd_time() {
            return end_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {

            private int allowance_num;
            private String goods_name;
            private String image;
            /**
             * No range check is made here; any int the data carries comes through as is.
             */
            private int percent;
            /**
             * A String, not a number, so it is shown as given and must be parsed before any
             * arithmetic.
             */
            private String price;
            private String spec_name;
            private String url;

            public int getAllowance_num() {
                return allowance_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public int getPercent() {
                return percent;
            }

            public String getPrice() {
                return price;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
