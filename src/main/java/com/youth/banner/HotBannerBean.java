package com.youth.banner;

import java.util.List;

/**
 * Reply of HotRecommend.HotList: the page's share link and poster backgrounds, the banner entries
 * and the tabs of hot lists. Field names are the JSON keys.
 */
public class HotBannerBean {
    private String share_url;
    private List<String> bg_banner_url;
    private List<GoodsListBean> goods_list;
    private List<HotListBean> hot_list;

    public String getShare_url() {
        return share_url;
    }

    public List<String> getBg_banner_url() {
        return bg_banner_url;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public List<HotListBean> getHot_list() {
        return hot_list;
    }

    /**
     * A banner entry: its picture and the link a tap opens.
     */
    public static class GoodsListBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A tab of hot goods: its title and the id its goods are fetched by.
     */
    public static class HotListBean {
        private int item_id;
        private String title;

        public int getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
