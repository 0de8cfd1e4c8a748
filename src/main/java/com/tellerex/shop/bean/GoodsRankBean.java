/*
 * Holds a ranking page with two lists. CategoryBean entries carry string ids and titles.
 * GoodsListBean entries carry spec id, name, image, string price, promotion, ranking and sales.
 * Other beans reuse these nested class names, so code outside must qualify them, as in
 * GoodsRankBean.CategoryBean, or import them explicitly.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class GoodsRankBean {

    private List<CategoryBean> category_list;
    private List<GoodsListBean> goods_list;

    public List<CategoryBean> getCategory_list() {
        return category_list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class CategoryBean {

        private String category_id;
        private String title;

        public String getCategory_id() {
            return category_id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class GoodsListBean {

        private int goods_spec_id;
        private String goods_name;
        private String image;
        private String price;
        private PromotionBean promotion;
        /**
         * ranking and sales are ints as delivered. Nothing here sorts goods_list, so it keeps the
         * order of the response.
         */
        private int ranking;
        private int sales;

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public String getGoods_name() {
            return goods_name;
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

        public int getRanking() {
            return ranking;
        }

        public int getSales() {
            return sales;
        }
    }
}
