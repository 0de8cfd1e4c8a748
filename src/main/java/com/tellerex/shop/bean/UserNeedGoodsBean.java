package com.tellerex.shop.bean;

import java.util.List;

public class UserNeedGoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private PromotionBean promotion;
        private String credential_price;
        private String goods_name;
        private int goods_spec_id;
        private int has_credential_price;
        private String image;
        private String price;
        private String url;
        private String corner_image;
        private int goods_type;
        private int presell_delivery_day;

        public PromotionBean getPromotion() {
            return promotion;
        }

        public String getCredential_price() {
            return credential_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public int getHas_credential_price() {
            return has_credential_price;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public String getCorner_image() {
            return corner_image;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getPresell_delivery_day() {
            return presell_delivery_day;
        }
    }
}
