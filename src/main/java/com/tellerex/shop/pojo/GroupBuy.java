/*
 * Maps a listing response: a result with a banner image, an end time, a server time and a list of
 * goods, each with name, image, prices, counts, a link and a coupon flag. Fields are filled by
 * reflection-based JSON mapping and only read afterwards through getters.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class GroupBuy {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String banner_image;
        /**
         * end_time and server_time are long, so values past 2,147,483,647, such as millisecond
         * timestamps, are read without overflow; both read 0 when absent.
         */
        private long end_time;
        private List<ListBean> list;
        private long server_time;

        public String getBanner_image() {
            return banner_image;
        }

        public long getEnd_time() {
            return end_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public long getServer_time() {
            return server_time;
        }

        public static class ListBean {

            private String goods_name;
            private String image;
            /**
             * num_limit_total and num_total are separate ints; nothing here relates or checks
             * them.
             */
            private int num_limit_total;
            private int num_total;
            /**
             * Prices are kept as the text sent, so no rounding happens here; callers that compute
             * with them must parse first.
             */
            private String price;
            private String price_market;
            private String url;
            private int useable_coupon;

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }

            public int getNum_limit_total() {
                return num_limit_total;
            }

            public int getNum_total() {
                return num_total;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_market() {
                return price_market;
            }

            public String getUrl() {
                return url;
            }

            public int getUseable_coupon() {
                return useable_coupon;
            }
        }
    }
}
