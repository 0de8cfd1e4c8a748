/*
 * Models a home page. It holds a top info block, a list of typed sections, activity entries,
 * banner URLs, int values such as is_new, cart_size and live status, and shared goods. Each
 * section in list is one ListBean that can carry every kind of payload at once: banners, goods,
 * brands, coupons, headlines, titled groups, index groups, promotions, content and a time window.
 * A free type string sits beside them, and any payload can be null. Nested classes with the same
 * simple name, such as ListBean and BannerListBean, are separate types chosen by scope. Every
 * class here exposes getters only.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class PageIndexBean {

    private InfoBean info;
    /**
     * Page sections in their stored order; nothing here sorts or filters them by type.
     */
    private List<ListBean> list;
    private List<ActivityBean> activity;
    private int elevenRanking;
    private String float_banner;
    private int is_new;
    private ActiveStartBean active_start;
    /**
     * A list of URL strings, unlike the single float_banner string; it may be null or empty.
     */
    private List<String> bg_banner_url;
    /**
     * An int captured with the page data. Nothing here updates it when a cart changes, so it holds
     * the value as filled.
     */
    private int cart_size;
    private int is_new_get;
    /**
     * A block holding only live_status, so reading the status needs a null check on live_room
     * first.
     */
    private LiveRoomBean live_room;
    private List<ShareGoodsBean> share_goods;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public int getElevenRanking() {
        return elevenRanking;
    }

    public String getFloat_banner() {
        return float_banner;
    }

    public int getIs_new() {
        return is_new;
    }

    public ActiveStartBean getActive_start() {
        return active_start;
    }

    public List<String> getBg_banner_url() {
        return bg_banner_url;
    }

    public int getCart_size() {
        return cart_size;
    }

    public int getIs_new_get() {
        return is_new_get;
    }

    public LiveRoomBean getLive_room() {
        return live_room;
    }

    public List<ShareGoodsBean> getShare_goods() {
        return share_goods;
    }

    /**
     * has_search, has_newbie_activity and is_newbie are ints, and unread_notice_num is a count;
     * nothing here keeps them in range.
     */
    public static class InfoBean {

        private int has_search;
        private int unread_notice_num;
        private int has_newbie_activity;
        private int is_newbie;
        private String newbie_url;
        private String title;

        public int getHas_search() {
            return has_search;
        }

        public int getUnread_notice_num() {
            return unread_notice_num;
        }

        public int getHas_newbie_activity() {
            return has_newbie_activity;
        }

        public int getIs_newbie() {
            return is_newbie;
        }

        public String getNewbie_url() {
            return newbie_url;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * An image and url pair with the same shape as LanuchBean.AdBannerBean, but a separate type.
     */
    public static class ActiveStartBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class LiveRoomBean {

        private int live_status;

        public int getLive_status() {
            return live_status;
        }
    }

    /**
     * An activity entry with a type, url, icon, banner and a coupon scheme list whose element type
     * is shared with NewComersBean.coupon_list.
     */
    public static class ActivityBean {

        private String type;
        private String url;
        private String icon;
        private String index_banner;
        private List<CouponSchemeListBean> scheme_list;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public String getIndex_banner() {
            return index_banner;
        }

        public List<CouponSchemeListBean> getScheme_list() {
            return scheme_list;
        }
    }

    /**
     * Its nested ListBean shadows PageIndexBean.ListBean. Here, List<ListBean> means entries with
     * buy counts and prices, not page sections.
     */
    public static class GroupbuyInfoBean {

        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * buy_count and buy_total are separate ints; nothing here checks that buy_count stays
             * at or below buy_total.
             */
            private int buy_count;
            private int buy_total;
            private String goods_image;
            private String goods_name;
            /**
             * Both prices are strings, so compare groupbuy_price with price only after parsing.
             */
            private String groupbuy_price;
            private String price;
            private int useable_coupon;

            public int getBuy_count() {
                return buy_count;
            }

            public int getBuy_total() {
                return buy_total;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGroupbuy_price() {
                return groupbuy_price;
            }

            public String getPrice() {
                return price;
            }

            public int getUseable_coupon() {
                return useable_coupon;
            }
        }
    }

    /**
     * One page section. type is a free string and every payload field sits beside it, so code that
     * picks fields by type must allow null for the rest.
     */
    public static class ListBean {

        private List<BannerListBean> banner_list;
        private String title;
        private String url;
        private List<GoodListBean> goods_list;
        /**
         * Stored counts, not derived from banner_list or goods_list, so they can differ from the
         * actual list sizes.
         */
        private int banner_count;
        private int goods_count;
        private String type;
        private List<BrandList> brand_list;
        private List<CouponListBean> coupon_list;
        private CredentialInfoBean credential_info;
        private String desc;
        private List<GoodsTitleList> goods_title_list;
        private List<HeadlinesListBean> headlines_list;
        private List<PromotionTowList> promotion_tow_list;
        private List<IndexListBean> index_list;
        private ContentBean content;
        /**
         * All three are longs, so values above the int limit of 2,147,483,647 fit without
         * overflow; nothing here checks that start_time precedes end_time.
         */
        private long end_time;
        private long server_time;
        private long start_time;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public List<GoodListBean> getGoods_list() {
            return goods_list;
        }

        public int getBanner_count() {
            return banner_count;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public String getType() {
            return type;
        }

        public List<BrandList> getBrand_list() {
            return brand_list;
        }

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public CredentialInfoBean getCredential_info() {
            return credential_info;
        }

        public String getDesc() {
            return desc;
        }

        public List<GoodsTitleList> getGoods_title_list() {
            return goods_title_list;
        }

        public List<HeadlinesListBean> getHeadlines_list() {
            return headlines_list;
        }

        public List<PromotionTowList> getPromotion_tow_list() {
            return promotion_tow_list;
        }

        public List<IndexListBean> getIndex_list() {
            return index_list;
        }

        public ContentBean getContent() {
            return content;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getServer_time() {
            return server_time;
        }

        public long getStart_time() {
            return start_time;
        }

        /**
         * A banner entry that can also carry logo_url, follow_num, two ids and its own goods_list
         * of GoodListBean. It is distinct from PromotionTowList.BannerListBean, which holds only
         * an image.
         */
        public static class BannerListBean {

            private String image;
            private String url;
            private String title;
            private String type;
            private String desc;
            private int follow_num;
            private List<GoodListBean> goods_list;
            /**
             * id and item_id are two separate ints; nothing here relates them.
             */
            private int id;
            private int item_id;
            private String logo_url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public int getFollow_num() {
                return follow_num;
            }

            public List<GoodListBean> getGoods_list() {
                return goods_list;
            }

            public int getId() {
                return id;
            }

            public int getItem_id() {
                return item_id;
            }

            public String getLogo_url() {
                return logo_url;
            }
        }

        /**
         * A light goods entry with an image, a url and two price strings, used as the element type
         * of BrandList.goods_list.
         */
        public static class BrandGoodsList {

            private String image;
            private String price;
            private String url;
            private String price_market;

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getUrl() {
                return url;
            }

            public String getPrice_market() {
                return price_market;
            }
        }

        /**
         * Its goods_list holds BrandGoodsList, not GoodListBean, so brand goods lack fields such
         * as goods_spec_id and promotion.
         */
        public static class BrandList {

            private List<BrandGoodsList> goods_list;
            private String icon;
            private String title;
            private String url;

            public List<BrandGoodsList> getGoods_list() {
                return goods_list;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * The goods entry shared by the goods lists of ListBean, BannerListBean, GoodsTitleList
         * and IndexListBean, so a field added here appears in all four.
         */
        public static class GoodListBean {

            private String url;
            private PromotionBean promotion;
            private String image;
            /**
             * price, credential_price, discount_amount, suit_discount and price_market are
             * strings. Parse them before arithmetic, because string comparison ranks "9.9" above
             * "10.0".
             */
            private String price;
            private String credential_price;
            private String goods_name;
            private int goods_spec_id;
            private int has_credential_price;
            private String discount_amount;
            private int goods_type;
            private int has_real_storage;
            private int presell_delivery_day;
            private String suit_discount;
            private String corner_image;
            private String expires_date;
            /**
             * An int stored beside the price fields; the price strings are kept whatever its
             * value.
             */
            private int is_hide_price;
            private String price_market;
            private String label;

            public String getUrl() {
                return url;
            }

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public String getCredential_price() {
                return credential_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public int getHas_credential_price() {
                return has_credential_price;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getHas_real_storage() {
                return has_real_storage;
            }

            public int getPresell_delivery_day() {
                return presell_delivery_day;
            }

            public String getSuit_discount() {
                return suit_discount;
            }

            public String getCorner_image() {
                return corner_image;
            }

            public String getExpires_date() {
                return expires_date;
            }

            public int getIs_hide_price() {
                return is_hide_price;
            }

            public String getPrice_market() {
                return price_market;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * A title with its own goods list, so through goods_title_list one section can hold
         * several titled goods groups.
         */
        public static class GoodsTitleList {

            private List<GoodListBean> goods_list;
            private String title;

            public List<GoodListBean> getGoods_list() {
                return goods_list;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Holds two strings, title and desc, and has no url, unlike most entries here.
         */
        public static class HeadlinesListBean {

            private String desc;
            private String title;

            public String getDesc() {
                return desc;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Carries its own start_time and end_time longs, separate from the section's, so an inner
         * group can have a different window from its parent ListBean.
         */
        public static class IndexListBean {

            private String desc;
            private long end_time;
            private List<GoodListBean> goods_list;
            private long start_time;
            private String type;
            private String url;
            private String title;

            public String getDesc() {
                return desc;
            }

            public long getEnd_time() {
                return end_time;
            }

            public List<GoodListBean> getGoods_list() {
                return goods_list;
            }

            public long getStart_time() {
                return start_time;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Declares its own BannerListBean and GoodsListBean, each holding only an image. Inside
         * this class those names resolve to them, not to ListBean.BannerListBean or GoodListBean,
         * so the richer fields are not available here.
         */
        public static class PromotionTowList {

            private List<BannerListBean> banner_list;
            private List<GoodsListBean> goods_list;
            private String title;
            private String type;
            private String url;

            public List<BannerListBean> getBanner_list() {
                return banner_list;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Holds one image string; it shadows ListBean.BannerListBean within PromotionTowList.
             */
            public static class BannerListBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }

            /**
             * Holds one image string, with no price, name or url.
             */
            public static class GoodsListBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
