/*
 * Models a counted page of goods entries. count is read from its own key and is not computed from
 * list, so it can differ from list.size(), and a missing list stays null.
 */
package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RecommentList {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String goods_name;
        private int goods_spec_id;
        private String image;
        private String price;
        /**
         * Gson reads the JSON key promotion into this field, so the Java name can change without
         * breaking the mapping while the wire name stays fixed.
         */
        @SerializedName("promotion")
        private PromotionBean promotionBean;
        private String url;

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public PromotionBean getPromotionBean() {
            return promotionBean;
        }

        public String getUrl() {
            return url;
        }
    }
}
