/*
 * Holds a response with an int status and a result list of ResultBean goods entries, each carrying
 * a link, name, spec id, image, prices, promotion, stock and sales figures. The result list is
 * null when its key is absent, so callers should check it for null separately from status.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class HotsGoodsBean {

    private List<ResultBean> result;
    private int status;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String url;
        private String goods_name;
        private int goods_spec_id;
        private String image;
        /**
         * price, credential_price and price_market are all strings and need parsing before
         * arithmetic. They sit beside the int flags has_credential_price and has_real_storage,
         * which read 0 when missing.
         */
        private String price;
        private PromotionBean promotion;
        private String credential_price;
        private int goods_type;
        private int has_credential_price;
        private int has_real_storage;
        /**
         * presell_delivery_day and sale_num are plain ints, so a missing value and 0 look the
         * same.
         */
        private int presell_delivery_day;
        private String price_market;
        private int sale_num;

        public String getUrl() {
            return url;
        }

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

        public PromotionBean getPromotion() {
            return promotion;
        }

        public String getCredential_price() {
            return credential_price;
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

        public int getPresell_delivery_day() {
            return presell_delivery_day;
        }

        public String getPrice_market() {
            return price_market;
        }

        public int getSale_num() {
            return sale_num;
        }
    }
}
