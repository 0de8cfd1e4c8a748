/*
 * Wraps status and a result listing suit offers. Each ListBean is one suit with a discount amount
 * and percent, price, name, main image, goods count, share URL, a ShareInfoBean and a goods_list.
 * Each GoodsListBean holds its current spec (goods_spec_id and goods_spec_name), stock, price,
 * image, URL, quantity, and a spec_list of SpecListBean choices. The setters let a caller change
 * the chosen spec after loading, but nothing here keeps the settable fields consistent with each
 * other.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class DiscountSuitBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * discount_amount and discount_percent are doubles kept side by side. Neither is
             * computed from suit_price, which is a String, or from the goods prices.
             */
            private double discount_amount;
            private double discount_percent;
            private List<GoodsListBean> goods_list;
            private ShareInfoBean share_info;
            private String share_url;
            /**
             * suit_goods_count is stored as given, not counted from goods_list.
             */
            private int suit_goods_count;
            private int suit_id;
            private String suit_main_img;
            private String suit_name;
            private String suit_price;

            public double getDiscount_amount() {
                return discount_amount;
            }

            public double getDiscount_percent() {
                return discount_percent;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public ShareInfoBean getShare_info() {
                return share_info;
            }

            public String getShare_url() {
                return share_url;
            }

            public int getSuit_goods_count() {
                return suit_goods_count;
            }

            public int getSuit_id() {
                return suit_id;
            }

            public String getSuit_main_img() {
                return suit_main_img;
            }

            public String getSuit_name() {
                return suit_name;
            }

            public String getSuit_price() {
                return suit_price;
            }

            public static class GoodsListBean {

                private String goods_image;
                private int goods_num;
                private String goods_name;
                private String goods_price;
                private List<SpecListBean> spec_list;
                /**
                 * checkSpec starts false and changes only through setCheckSpec. It is kept apart
                 * from the click flags in spec_list.
                 */
                private boolean checkSpec;
                private int goods_spec_id;
                private String goods_spec_name;
                private int goods_storage;
                private String goods_url;

                public String getGoods_image() {
                    return goods_image;
                }

                public int getGoods_num() {
                    return goods_num;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public List<SpecListBean> getSpec_list() {
                    return spec_list;
                }

                public boolean isCheckSpec() {
                    return checkSpec;
                }

                public void setCheckSpec(boolean checkSpec) {
                    this.checkSpec = checkSpec;
                }

                public int getGoods_spec_id() {
                    return goods_spec_id;
                }

                /**
                 * Setting goods_spec_id does not update goods_spec_name, goods_price, goods_image
                 * or goods_storage. A caller switching to a spec from spec_list must copy each
                 * field it needs, for example the id and name from the chosen SpecListBean. Price,
                 * image and storage here keep their loaded values.
                 */
                public void setGoods_spec_id(int goods_spec_id) {
                    this.goods_spec_id = goods_spec_id;
                }

                public String getGoods_spec_name() {
                    return goods_spec_name;
                }

                /**
                 * Like setGoods_spec_id, this replaces only the name String.
                 */
                public void setGoods_spec_name(String goods_spec_name) {
                    this.goods_spec_name = goods_spec_name;
                }

                public int getGoods_storage() {
                    return goods_storage;
                }

                public String getGoods_url() {
                    return goods_url;
                }

                public static class SpecListBean {

                    private String goods_spec_name;
                    /**
                     * click starts false, and setClick changes only this row. Clearing the other
                     * rows in spec_list when one is clicked is left to the caller.
                     */
                    private boolean click;
                    private String goods_image;
                    private String goods_price;
                    private int goods_spec_id;
                    /**
                     * This goods_storage is per spec and sits beside the goods-level goods_storage
                     * in GoodsListBean. The two are not linked.
                     */
                    private int goods_storage;

                    public String getGoods_spec_name() {
                        return goods_spec_name;
                    }

                    public boolean isClick() {
                        return click;
                    }

                    public void setClick(boolean click) {
                        this.click = click;
                    }

                    public String getGoods_image() {
                        return goods_image;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public int getGoods_spec_id() {
                        return goods_spec_id;
                    }

                    public int getGoods_storage() {
                        return goods_storage;
                    }
                }
            }

            /**
             * Holds three read-only Strings: icon, msg and title.
             */
            public static class ShareInfoBean {

                private String icon;
                private String msg;
                private String title;

                public String getIcon() {
                    return icon;
                }

                public String getMsg() {
                    return msg;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
