/*
 * Wraps a collection response as status plus a result. The result's list groups entries by date
 * (ListBeanX), and each group holds goods rows (ListBean). A row has names, prices, spec and type
 * ids, storage and status ints, and a promotion. selected and show are the only fields with
 * setters. Gson is imported for @SerializedName, which maps the key "promotion" onto
 * promotionBean.
 */
package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectionBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<ListBeanX> list;
        /**
         * count at this level and in each ListBeanX is a separate int, not derived from the list
         * beside it.
         */
        private int count;

        public List<ListBeanX> getList() {
            return list;
        }

        public int getCount() {
            return count;
        }

        public static class ListBeanX {

            /**
             * Each ListBeanX pairs one date String with its list of rows. The date is never parsed
             * here.
             */
            private String date;
            private List<ListBean> list;
            private int count;

            public String getDate() {
                return date;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getCount() {
                return count;
            }

            public static class ListBean {

                /**
                 * credential_price, discount_amount and price are Strings, so comparing or adding
                 * them needs parsing. has_credential_price is an int beside them, and no link
                 * between them is enforced here.
                 */
                private String credential_price;
                private String discount_amount;
                private String goods_name;
                private int goods_spec_id;
                private int goods_type;
                private int has_credential_price;
                /**
                 * has_real_storage and status are ints returned as given, with no range checked.
                 */
                private int has_real_storage;
                private String image;
                private String price;
                /**
                 * The annotation reads the key "promotion" into promotionBean, so the Java field
                 * name can differ from the key.
                 */
                @SerializedName("promotion")
                private PromotionBean promotionBean;
                private int status;
                private String suit_discount;
                private String url;
                /**
                 * selected and show start false and change only through their setters. The setters
                 * store the value and have no other effect.
                 */
                private boolean selected;
                private boolean show;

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

                public String getPrice() {
                    return price;
                }

                public PromotionBean getPromotionBean() {
                    return promotionBean;
                }

                public int getStatus() {
                    return status;
                }

                public String getSuit_discount() {
                    return suit_discount;
                }

                public String getUrl() {
                    return url;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }
            }
        }
    }
}
