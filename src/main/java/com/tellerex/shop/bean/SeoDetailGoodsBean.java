/*
 * Wraps a list of goods entries, each with a description, image, label, price, link and two forms
 * of an activity time.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class SeoDetailGoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * activity_time is a long and activity_time_str a separate string. Neither is computed
         * from the other here, so they can disagree, and a missing number reads as 0.
         */
        private long activity_time;
        private String activity_time_str;
        private String desc;
        private String goods_name;
        private String image_url;
        private String label;
        private String price;
        private String url;

        public long getActivity_time() {
            return activity_time;
        }

        public String getActivity_time_str() {
            return activity_time_str;
        }

        public String getDesc() {
            return desc;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }
    }
}
