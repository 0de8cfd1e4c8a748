/*
 * Models after-sale detail data as a single result holding express options, an express number,
 * goods lines and a return address. Every member is read-only in this code because each class
 * exposes getters alone, so values come from whatever fills the fields. Callers must null-check
 * result and its nested lists before walking them.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Aftersale_Details {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each ExpressListBean pairs an int id with a name string.
         */
        private List<ExpressListBean> express_list;
        private String express_no;
        private List<GoodsListBean> goods_list;
        private ReturnAddressBean return_address;

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public String getExpress_no() {
            return express_no;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public ReturnAddressBean getReturn_address() {
            return return_address;
        }

        public static class ExpressListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class GoodsListBean {

            private String goods_name;
            private int goods_num;
            private String image;
            /**
             * refund_amount is text rather than a number, so totals need parsing, while goods_num
             * is already an int.
             */
            private String refund_amount;

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getImage() {
                return image;
            }

            public String getRefund_amount() {
                return refund_amount;
            }
        }

        public static class ReturnAddressBean {

            /**
             * address, mobile, name and zip_code are all strings with no format checks here.
             */
            private String address;
            private String mobile;
            private String name;
            private String zip_code;

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getZip_code() {
                return zip_code;
            }
        }
    }
}
