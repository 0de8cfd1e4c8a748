/*
 * Holds a list of brand flash-sale entries, each with a banner, logo, description, follower count,
 * follow state and a list of goods previews. Only follow_num and is_follow have setters, so the
 * caller can update an entry in place.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandFlashBuyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        /**
         * follow_num and is_follow are set independently, so the caller must keep the count in
         * step with the flag when toggling, e.g. 12 followers becomes 13 on follow.
         */
        private int follow_num;
        private int is_follow;
        private int item_id;
        private String banner_url;
        private int brand_id;
        private String desc;
        private List<GoodsListBean> goods_list;
        private String logo_url;

        public String getTitle() {
            return title;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getDesc() {
            return desc;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public static class GoodsListBean {

            private int goods_type;
            private String image;
            /**
             * An int day count that reads 0 when the data leaves it out.
             */
            private int presell_delivery_day;
            /**
             * Price as a String, shown as given.
             */
            private String price;

            public int getGoods_type() {
                return goods_type;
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
        }
    }
}
