package com.tellerex.shop.bean;

import java.util.List;

public class UserMonthDataBean {

    private List<GoodsListBean> goods_list;
    private String title;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getTitle() {
        return title;
    }

    public static class GoodsListBean {

        private PromotionBean promotion;
        private int goods_spec_id;
        private String url;
        private String corner_image;
        private String credential_price;
        private String discount_amount;
        private String goods_name;
        private int goods_type;
        private int has_credential_price;
        private int has_real_storage;
        private String image;
        private int presell_delivery_day;
        private String price;

        public PromotionBean getPromotion() {
            return promotion;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public String getUrl() {
            return url;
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
    }
}
