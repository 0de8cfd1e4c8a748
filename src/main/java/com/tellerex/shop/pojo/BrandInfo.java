/*
 * Models brand page data: an outer status and message, and a result holding a brand_info record, a
 * goods_list, a resource list and a share_url. Goods entries reuse the shared PromotionBean type
 * for promotion data. Only BrandInfoBean's is_follow and follow_num have setters, so those two can
 * be changed on an existing object while every other value stays as filled.
 */
package com.tellerex.shop.pojo;

import com.tellerex.shop.bean.PromotionBean;
import java.util.List;

public class BrandInfo {

    private ResultBean result;
    private String message;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<GoodsListBean> goods_list;
        private BrandInfoBean brand_info;
        private List<ResourceBean> resource;
        /**
         * share_url is a plain string with no format check here.
         */
        private String share_url;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public BrandInfoBean getBrand_info() {
            return brand_info;
        }

        public List<ResourceBean> getResource() {
            return resource;
        }

        public String getShare_url() {
            return share_url;
        }

        /**
         * is_follow and follow_num are its only mutable fields, and changing one does not update
         * the other, so a caller that changes is_follow must adjust follow_num itself if the two
         * are to agree.
         */
        public static class BrandInfoBean {

            private String image_url;
            /**
             * An int flag that reads 0 when never set.
             */
            private int is_follow;
            private String title;
            private String banner_url;
            private String brand_desc;
            private int follow_num;

            public String getImage_url() {
                return image_url;
            }

            public int getIs_follow() {
                return is_follow;
            }

            /**
             * Writes the field directly with no range check, so any int is accepted.
             */
            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public String getTitle() {
                return title;
            }

            public String getBanner_url() {
                return banner_url;
            }

            public String getBrand_desc() {
                return brand_desc;
            }

            public int getFollow_num() {
                return follow_num;
            }

            /**
             * No lower bound is enforced, so a negative value is stored as given.
             */
            public void setFollow_num(int follow_num) {
                this.follow_num = follow_num;
            }
        }

        /**
         * price, credential_price, discount_amount and price_market are strings while flags such
         * as has_credential_price and has_real_storage are ints, so callers must parse the strings
         * before comparing or summing them.
         */
        public static class GoodsListBean {

            private PromotionBean promotion;
            private String url;
            private String goods_name;
            /**
             * goods_spec_id is a primitive int that defaults to 0, so 0 cannot be told apart from
             * a value that was never set.
             */
            private int goods_spec_id;
            private String image;
            private String price;
            private String corner_image;
            private String credential_price;
            private String discount_amount;
            private int goods_type;
            private int has_credential_price;
            private int has_real_storage;
            /**
             * presell_delivery_day is an int and reads 0 when absent.
             */
            private int presell_delivery_day;
            private String price_market;
            private String spec_name;

            public PromotionBean getPromotion() {
                return promotion;
            }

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

            public String getCorner_image() {
                return corner_image;
            }

            public String getCredential_price() {
                return credential_price;
            }

            public String getDiscount_amount() {
                return discount_amount;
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

            public String getSpec_name() {
                return spec_name;
            }
        }

        /**
         * Each resource pairs a title with a picture_url and a down_url, all strings.
         */
        public static class ResourceBean {

            private String down_url;
            private String picture_url;
            private String title;

            public String getDown_url() {
                return down_url;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
