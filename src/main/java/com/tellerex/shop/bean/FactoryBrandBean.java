/*
 * Holds one brand block: a BrandInfoBean with a logo URL and title, and a list of GoodsListBean
 * entries for that brand's goods. Every field is private and has only a getter, so values can only
 * be set by reflection. An absent key leaves object fields null and int fields 0.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class FactoryBrandBean {

    private BrandInfoBean brand_info;
    private List<GoodsListBean> goods_list;

    public BrandInfoBean getBrand_info() {
        return brand_info;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class BrandInfoBean {

        private String logo_url;
        private String title;

        public String getLogo_url() {
            return logo_url;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class GoodsListBean {

        private String goods_name;
        /**
         * has_real_storage is an int flag as delivered, not a boolean, so a missing key reads as
         * 0.
         */
        private int has_real_storage;
        private String image;
        /**
         * presell_deposit_amount and price are kept as strings, so they must be parsed before any
         * arithmetic.
         */
        private String presell_deposit_amount;
        private String price;
        private PromotionBean promotion;
        private String url;

        public String getGoods_name() {
            return goods_name;
        }

        public int getHas_real_storage() {
            return has_real_storage;
        }

        public String getImage() {
            return image;
        }

        public String getPresell_deposit_amount() {
            return presell_deposit_amount;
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
