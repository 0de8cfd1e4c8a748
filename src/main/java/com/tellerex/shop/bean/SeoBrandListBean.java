/*
 * Holds one brand record with a nested goods list, and SeoMainBean carries a list of these under
 * brand_list. The outer and nested classes each have a desc field read from their own JSON object,
 * so the two never mix.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class SeoBrandListBean {

    /**
     * brand_id and type are ints, so a missing key reads as 0, which cannot be told apart from a 0
     * the server sent.
     */
    private int brand_id;
    private String avatar;
    private String banner;
    private String brand_title;
    private String desc;
    private List<GoodsListBean> goods_list;
    private List<String> labels;
    private int type;
    private String user_name;

    public int getBrand_id() {
        return brand_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public String getDesc() {
        return desc;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public List<String> getLabels() {
        return labels;
    }

    public int getType() {
        return type;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Holds a goods entry of a brand. activity_time_str arrives only as text here, unlike
     * SeoDetailGoodsBean.ListBean, which also has a numeric activity_time.
     */
    public static class GoodsListBean {

        private String desc;
        private String image_url;
        private String price;
        private String activity_time_str;
        private String goods_name;
        private String label;

        public String getDesc() {
            return desc;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPrice() {
            return price;
        }

        public String getActivity_time_str() {
            return activity_time_str;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getLabel() {
            return label;
        }
    }
}
