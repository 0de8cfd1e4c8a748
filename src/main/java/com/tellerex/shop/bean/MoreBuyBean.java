/*
 * Describes groups of goods tied to an activity. Each group pairs an activity header (threshold
 * descriptions, a time window, a plan_id and status_time) with a count, an offset and a list of
 * goods entries. setOffset is the only setter, so offset is the one field client code can move
 * after filling; every other value keeps what was first stored. Goods keep their prices as strings
 * and their availability values as ints.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class MoreBuyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The activity header can be null if absent, so check it before reading plan_id or its
         * times.
         */
        private ActivityBean activity;
        private int count;
        private List<GoodsListBean> goods_list;
        /**
         * Rewriting offset through setOffset leaves goods_list and count unchanged; any reload of
         * the goods is left to the caller.
         */
        private int offset;

        public ActivityBean getActivity() {
            return activity;
        }

        public int getCount() {
            return count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public static class ActivityBean {

            /**
             * Held as a list rather than one string, so an activity can carry several threshold
             * descriptions or none.
             */
            private List<String> current_threshold_desc;
            /**
             * Start and end times are raw strings. Nothing here parses or compares them, so
             * ordering checks need parsing first.
             */
            private String end_time;
            private int plan_id;
            private String start_time;
            private int status_time;

            public List<String> getCurrent_threshold_desc() {
                return current_threshold_desc;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getPlan_id() {
                return plan_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getStatus_time() {
                return status_time;
            }
        }

        public static class GoodsListBean {

            /**
             * credential_price and price are strings, so they must be parsed before arithmetic;
             * has_credential_price is a separate int kept beside them.
             */
            private String credential_price;
            private String goods_name;
            private int goods_spec_id;
            private int goods_type;
            private int has_credential_price;
            private int has_real_storage;
            private String image;
            /**
             * An int day count kept with the goods entry; nothing here checks its range or applies
             * it to any date.
             */
            private int presell_delivery_day;
            private String price;
            /**
             * May be null when the entry has no promotion block.
             */
            private PromotionBean promotion;
            private String url;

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

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
