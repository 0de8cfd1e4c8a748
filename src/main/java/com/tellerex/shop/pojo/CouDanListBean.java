/*
 * Models a goods listing with a status and a result holding a desc string, an info record with a
 * name, and a list of goods entries. Each entry mixes string prices with int flags and reuses the
 * shared PromotionBean for promotion data. All classes expose getters only, so values come from
 * whatever fills the fields.
 */
package com.tellerex.shop.pojo;

import com.tellerex.shop.bean.PromotionBean;
import java.util.List;

public class CouDanListBean {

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
         * list is returned as stored and may be null, so check it before iterating.
         */
        private List<ListBean> list;
        private String desc;
        private InfoBean info;

        public List<ListBean> getList() {
            return list;
        }

        public String getDesc() {
            return desc;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ListBean {

            /**
             * credential_price, price, discount_amount and suit_discount are strings, so comparing
             * or summing them needs parsing first.
             */
            private String credential_price;
            private String goods_name;
            private int goods_spec_id;
            /**
             * has_credential_price and has_real_storage are int flags that default to 0, so an
             * unset flag looks the same as an explicit 0.
             */
            private int has_credential_price;
            private int has_real_storage;
            private String image;
            private String price;
            private PromotionBean promotion;
            private String url;
            private String discount_amount;
            /**
             * goods_type is an int with no range check here.
             */
            private int goods_type;
            private String suit_discount;

            public String getCredential_price() {
                return credential_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public int getHas_credential_price() {
                return has_credential_price;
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

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getUrl() {
                return url;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public String getSuit_discount() {
                return suit_discount;
            }
        }
    }
}
