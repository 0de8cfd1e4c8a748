/*
 * Models a status and a result holding an info title and a list of goods entries with spec id,
 * name, stock flag, image and price. Every class is read-only through getters.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class CouponGoodsListBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class InfoBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class ListBean {

            /**
             * goods_spec_id is a primitive int, so a missing id reads as 0.
             */
            private int goods_spec_id;
            private String goods_name;
            /**
             * An int rather than a boolean, defaulting to 0.
             */
            private int has_real_storage;
            private String image;
            /**
             * price is a string, so numeric use needs parsing.
             */
            private String price;

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getHas_real_storage() {
                return has_real_storage;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
