/*
 * Holds a titled list of goods plus a freight block. Each goods entry carries a type, image,
 * count, points, a double price, a promotion and a url. OrderConfirmBean keeps a list of these, so
 * one confirmation can hold several such groups.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if freight and each entry's promotion are either
 * null or Serializable themselves.
 */
public class NewGoodsListBean implements Serializable {

    private FreightBean freight;
    private List<ListBean> list;
    private String title;

    public FreightBean getFreight() {
        return freight;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public static class ListBean implements Serializable {

        private int goods_type;
        private String image;
        private int is_pj;
        private int num;
        private int points;
        /**
         * A double price, unlike the string prices in other beans here, so values are approximate
         * binary fractions.
         */
        private double price;
        private PromotionBean promotion;
        private String title;
        private String url;

        public int getGoods_type() {
            return goods_type;
        }

        public String getImage() {
            return image;
        }

        public int getIs_pj() {
            return is_pj;
        }

        public int getNum() {
            return num;
        }

        public int getPoints() {
            return points;
        }

        public double getPrice() {
            return price;
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
