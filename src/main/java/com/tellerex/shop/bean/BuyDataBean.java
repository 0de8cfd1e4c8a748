/*
 * Nests spec rows inside groups: the outer list holds ListBean entries, and each entry holds a
 * spec_list of SpecListBean rows. A row carries stock, price, credential-price, expiry, type and
 * promotion data. Only check and num have setters, so they are the two fields callers can change
 * after the data is loaded. getList and getSpec_list return the stored list itself, so edits to a
 * returned list show in the bean.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BuyDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private List<SpecListBean> spec_list;

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public static class SpecListBean {

            /**
             * storage is kept apart from num, and nothing here holds num within storage, so any
             * such limit is the caller's job.
             */
            private int storage;
            /**
             * check is an int, not a boolean. setCheck stores whatever value it gets, with no
             * range check.
             */
            private int check;
            private String credential_price;
            private String expires_date;
            private String goods_name;
            private int goods_spec_id;
            private int goods_type;
            /**
             * has_credential_price is an int kept beside the String credential_price. The class
             * does not tie one to the other.
             */
            private int has_credential_price;
            private String image;
            private int num;
            private String price;
            private PromotionBean promotion;
            private String spec_name;
            private String suit_discount;
            private String url;

            public int getStorage() {
                return storage;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public String getCredential_price() {
                return credential_price;
            }

            public String getExpires_date() {
                return expires_date;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getHas_credential_price() {
                return has_credential_price;
            }

            public String getImage() {
                return image;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getSuit_discount() {
                return suit_discount;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
