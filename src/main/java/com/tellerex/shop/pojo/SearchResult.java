/*
 * Maps a search response: a result with the goods list, an optional brand block, counts, the
 * keyword and two request strings, plus an int status. Each list entry bundles display text,
 * prices, int flags and a PromotionBean. All fields are private with getters only, so
 * reflection-based JSON mapping fills them and callers only read; field names must match the JSON
 * keys. Absent keys give null for objects and strings and 0 for ints.
 */
package com.tellerex.shop.pojo;

import com.tellerex.shop.bean.PromotionBean;
import java.util.List;

public class SearchResult {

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
         * Null when the response has no brand key, so callers must check before using it.
         */
        private BrandBean brand;
        /**
         * cart_size and count are independent ints; count is not derived from the list here.
         */
        private int cart_size;
        private int count;
        private String keyword;
        /**
         * ops_request_misc and request_id are carried as opaque strings and never parsed here.
         */
        private String ops_request_misc;
        private String request_id;

        public List<ListBean> getList() {
            return list;
        }

        public BrandBean getBrand() {
            return brand;
        }

        public int getCart_size() {
            return cart_size;
        }

        public int getCount() {
            return count;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getOps_request_misc() {
            return ops_request_misc;
        }

        public String getRequest_id() {
            return request_id;
        }

        public static class BrandBean {

            private int brand_id;
            private int follow_num;
            private String logo_url;
            private String title;

            public int getBrand_id() {
                return brand_id;
            }

            public int getFollow_num() {
                return follow_num;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ListBean {

            /**
             * PromotionBean comes from the bean package; it is null when an entry has no promotion
             * key.
             */
            private PromotionBean promotion;
            private String corner_image;
            /**
             * Price texts such as price, credential_price, discount_amount and suit_discount stay
             * strings, so no rounding or parsing happens here.
             */
            private String credential_price;
            private String goods_name;
            private int goods_spec_id;
            private int goods_type;
            /**
             * has_credential_price, has_real_storage and is_hide_price are ints rather than
             * booleans, so they read 0 when absent and keep any other numeric value sent.
             */
            private int has_credential_price;
            private int has_real_storage;
            private String image;
            /**
             * An int; a missing key reads as 0.
             */
            private int presell_delivery_day;
            private String price;
            private String suit_discount;
            private String url;
            private String discount_amount;
            private String expires_date;
            private int is_hide_price;
            /**
             * item_id is a String while goods_spec_id is an int, so the two ids are not
             * interchangeable.
             */
            private String item_id;

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getCorner_image() {
                return corner_image;
            }

            public String getCredential_price() {
                return credential_price;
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

            public String getSuit_discount() {
                return suit_discount;
            }

            public String getUrl() {
                return url;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public String getExpires_date() {
                return expires_date;
            }

            public int getIs_hide_price() {
                return is_hide_price;
            }

            public String getItem_id() {
                return item_id;
            }
        }
    }
}
