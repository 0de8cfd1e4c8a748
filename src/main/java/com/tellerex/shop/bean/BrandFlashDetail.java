/*
 * Holds one brand's flash-sale page: banner, description, follow state and the full goods list.
 * Each goods item carries prices as Strings, int flags for credential price and real storage, a
 * promotion, a spec and a URL. Everything is read-only, so any change to the follow state must be
 * tracked outside this object.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandFlashDetail {

    private String banner_url;
    private String brand_desc;
    private int brand_id;
    private List<GoodsListBean> goods_list;
    /**
     * Has no setter, unlike is_follow in BrandFlashBuyBean.ListBean.
     */
    private int is_follow;
    private String title;

    public String getBanner_url() {
        return banner_url;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getTitle() {
        return title;
    }

    public static class GoodsListBean {

        private PromotionBean promotion;
        private String corner_image;
        /**
         * credential_price, discount_amount and price are Strings; comparing or subtracting them
         * needs parsing first.
         */
        private String credential_price;
        private String discount_amount;
        private String goods_name;
        private int goods_spec_id;
        private int goods_type;
        /**
         * has_credential_price and has_real_storage are ints rather than booleans, so callers test
         * them numerically.
         */
        private int has_credential_price;
        private int has_real_storage;
        private String image;
        /**
         * Reads 0 when unset, like the same field in the BrandFlashBuyBean goods.
         */
        private int presell_delivery_day;
        private String price;
        private String spec_name;
        private String url;

        public PromotionBean getPromotion() {
            return promotion;
        }

        public String getCorner_image() {
            return corner_image;
        }

        public String getCredential_price() {
            return credential_price;
        }

        public String getDiscount_amount() {
            return discount_amount;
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

        public String getSpec_name() {
            return spec_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
