/*
 * Holds a response with an int status and one ResultBean, which names an activity and lists
 * ListBean goods entries. Each entry carries promotion, prices as strings, stock and credential
 * flags as ints, an image, presell delivery days, a spec id and a link URL. Callers reach the
 * goods through getResult().getList(), and either step returns null when its key is missing.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class JuHeBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String activity_name;
        private List<ListBean> list;

        public String getActivity_name() {
            return activity_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private PromotionBean promotion;
            /**
             * credential_price is a string, and the has_credential_price beside it is an int flag
             * that reads 0 when absent.
             */
            private String credential_price;
            private String goods_name;
            private int goods_type;
            private int has_credential_price;
            /**
             * has_real_storage and presell_delivery_day are ints, so a missing key and 0 look the
             * same.
             */
            private int has_real_storage;
            private String image;
            private int presell_delivery_day;
            private String price;
            private int goods_spec_id;
            private String url;

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getCredential_price() {
                return credential_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_type() {
                return goods_type;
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

            public int getPresell_delivery_day() {
                return presell_delivery_day;
            }

            public String getPrice() {
                return price;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
