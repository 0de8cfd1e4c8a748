/*
 * Wraps a status and a result listing brand entries. Each entry pairs one brand (id, logo, title)
 * with a list of its goods, and each goods item has an image, a String price, a PromotionBean and
 * a URL. All fields are read-only.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandDynicBean {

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
             * Each entry holds exactly one brand object beside its list of goods.
             */
            private GoodsBrandBean goodsBrand;
            private List<GoodsListBean> goods_list;

            public GoodsBrandBean getGoodsBrand() {
                return goodsBrand;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsBrandBean {

                private int brand_id;
                private String logo_url;
                private String title;

                public int getBrand_id() {
                    return brand_id;
                }

                public String getLogo_url() {
                    return logo_url;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * Nested in BrandDynicBean.ResultBean.ListBean, and a different type from the
             * same-named classes in other beans.
             */
            public static class GoodsListBean {

                private String image;
                private String price;
                /**
                 * PromotionBean is a type from this package, also used by the goods in
                 * BrandFlashDetail and BrandMessageBean.
                 */
                private PromotionBean promotion;
                private String url;

                public String getImage() {
                    return image;
                }

                public String getPrice() {
                    return price;
                }

                public PromotionBean getPromotion() {
                    return promotion;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
