/*
 * Describes the spec choices for one goods item: a shared goods name and image plus a list of
 * ListBean spec entries. Each entry carries stock, limits, prices and promotion as received. Two
 * fields, selectCount and check, have setters, so a caller can record a chosen quantity and a
 * selected state on the entry itself. Reparsing yields fresh entries, where those two start at 0
 * and false unless the JSON supplies them.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class GoodsSpec {

    private String goods_name;
    private String image;
    private List<ListBean> list;

    public String getGoods_name() {
        return goods_name;
    }

    public String getImage() {
        return image;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String price;
        /**
         * Nothing here limits selectCount to storage, min_goods_num or spec_limit_total, so any
         * caller that sets it must check those bounds itself.
         */
        private int selectCount;
        private int storage;
        /**
         * credential_price is a string here, unlike the double in GoodsDetailBean, so it needs
         * parsing before arithmetic.
         */
        private String credential_price;
        private String expires_date;
        private int has_credential_price;
        /**
         * min_goods_num, spec_limit_total and storage_alarm are ints that read 0 when absent, so a
         * 0 limit cannot be told apart from a missing one.
         */
        private int min_goods_num;
        private int points_amount;
        private PromotionBean promotion;
        private String spec_name;
        private String goods_name;
        private int goods_spec_id;
        private int goods_type;
        private String image;
        /**
         * is_check_limit is an int flag as delivered, not a boolean.
         */
        private int is_check_limit;
        private String sku_sn;
        private int spec_limit_total;
        private int storage_alarm;
        /**
         * check starts false on each parsed entry unless the JSON sets it, and setCheck is the
         * only way it changes in this class.
         */
        private boolean check;

        public String getPrice() {
            return price;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public int getStorage() {
            return storage;
        }

        public String getCredential_price() {
            return credential_price;
        }

        public String getExpires_date() {
            return expires_date;
        }

        public int getHas_credential_price() {
            return has_credential_price;
        }

        public int getMin_goods_num() {
            return min_goods_num;
        }

        public int getPoints_amount() {
            return points_amount;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public String getSpec_name() {
            return spec_name;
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

        public String getImage() {
            return image;
        }

        public int getIs_check_limit() {
            return is_check_limit;
        }

        public String getSku_sn() {
            return sku_sn;
        }

        public int getSpec_limit_total() {
            return spec_limit_total;
        }

        public int getStorage_alarm() {
            return storage_alarm;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
