/*
 * Holds a list of goods rows. Each row has a name, spec name, image, quantity, spec id, price and
 * discount text, plus a PromotionBean. Only getters exist, so every value is assigned from outside
 * the class. An absent list stays null rather than empty.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BuyCalendarDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * discount_amount and price are Strings, so any arithmetic on them needs the caller to
         * parse them first.
         */
        private String discount_amount;
        private String goods_name;
        private int goods_num;
        private int goods_spec_id;
        private String image;
        private String price;
        private PromotionBean promotion;
        private String spec_name;

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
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

        public String getSpec_name() {
            return spec_name;
        }
    }
}
