/*
 * Wraps a cart response as result, status and message. result carries totals, counts,
 * category_list, group_list and a promotion. Each GroupListBean splits its goods into list,
 * suit_list and disable_list, with a gift_list, an InfoBean label and order fields beside them.
 * Nothing is settable, so the class is a read-only view. Its getters return the stored lists
 * themselves, not copies.
 */
package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CartInfoBean {

    private ResultBean result;
    private int status;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {

        private int sku_num;
        /**
         * discont_amount and goods_amount are doubles, not Strings as in the other beans here.
         * They can be added directly, but they carry binary floating-point rounding: for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double discont_amount;
        private double goods_amount;
        /**
         * Unless they are assigned, group_list, category_list and each group's lists stay null, so
         * callers must check them before iterating.
         */
        private List<GroupListBean> group_list;
        private List<CartCategoryBean> category_list;
        private int coupon_num;
        private int favourable_price_num;
        private int goods_num;
        /**
         * The annotation ties the JSON key "promotion" to this field, so the Java name can change
         * without changing the key it reads. Removing the annotation would make the mapping depend
         * on the field's own name.
         */
        @SerializedName("promotion")
        private PromotionBean promotionBean;
        private String top_msg;
        private int count;

        public int getSku_num() {
            return sku_num;
        }

        public double getDiscont_amount() {
            return discont_amount;
        }

        public double getGoods_amount() {
            return goods_amount;
        }

        public List<GroupListBean> getGroup_list() {
            return group_list;
        }

        public List<CartCategoryBean> getCategory_list() {
            return category_list;
        }

        public int getCoupon_num() {
            return coupon_num;
        }

        public int getFavourable_price_num() {
            return favourable_price_num;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public PromotionBean getPromotionBean() {
            return promotionBean;
        }

        public String getTop_msg() {
            return top_msg;
        }

        public int getCount() {
            return count;
        }

        public static class GroupListBean {

            private List<CartGoodsBean> list;
            private List<CartGoodsBean> suit_list;
            private String desc;
            /**
             * disable_count is a separate int, and nothing here keeps it equal to the size of
             * disable_list.
             */
            private int disable_count;
            private List<CartGoodsBean> disable_list;
            private List<CartGiftBean> gift_list;
            private InfoBean info;
            private int plan_id_for_order;
            private String type_for_order;
            private String goods_amount_market;

            public List<CartGoodsBean> getList() {
                return list;
            }

            public List<CartGoodsBean> getSuit_list() {
                return suit_list;
            }

            public String getDesc() {
                return desc;
            }

            public int getDisable_count() {
                return disable_count;
            }

            public List<CartGoodsBean> getDisable_list() {
                return disable_list;
            }

            public List<CartGiftBean> getGift_list() {
                return gift_list;
            }

            public InfoBean getInfo() {
                return info;
            }

            public int getPlan_id_for_order() {
                return plan_id_for_order;
            }

            public String getType_for_order() {
                return type_for_order;
            }

            public String getGoods_amount_market() {
                return goods_amount_market;
            }

            public static class InfoBean {

                /**
                 * lable is InfoBean's only field and is returned as given.
                 */
                private String lable;

                public String getLable() {
                    return lable;
                }
            }
        }
    }
}
