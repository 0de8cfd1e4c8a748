/*
 * Wraps a status and a result for one brand's message feed: coupons, follow and notice flags, and
 * a list of messages, each holding goods previews. Only a message's is_read has a setter, so a
 * message can be marked read in place; other fields are read-only.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandMessageBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        /**
         * The field is named coupon_list, but its element type is CouponSchemeListBean, a type
         * from this package.
         */
        private List<CouponSchemeListBean> coupon_list;
        private int is_follow;
        private List<ListBean> list;
        /**
         * receive_notice and is_follow are ints, not booleans, and read 0 when unset.
         */
        private int receive_notice;

        public List<CouponSchemeListBean> getCoupon_list() {
            return coupon_list;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getReceive_notice() {
            return receive_notice;
        }

        public static class ListBean {

            private List<GoodsListBean> goods_list;
            private int is_read;
            private String notice_time;
            private int record_id;
            private String title;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public int getIs_read() {
                return is_read;
            }

            /**
             * Changes only this object; any unread count kept elsewhere, such as
             * BrandNoticeBean.ListBean.unread_notice_num, must be adjusted separately, e.g. 3
             * unread becomes 2.
             */
            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public String getNotice_time() {
                return notice_time;
            }

            public int getRecord_id() {
                return record_id;
            }

            public String getTitle() {
                return title;
            }

            public static class GoodsListBean {

                private String image;
                private String price;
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
