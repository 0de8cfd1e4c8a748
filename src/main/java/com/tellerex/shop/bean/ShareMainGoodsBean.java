/*
 * Holds two parallel groups of share data, a common group and a special group, each with a banner
 * string, a count, a share URL and a list of goods entries. Both lists use the same nested
 * CommonGoodsListBean type, so an entry from either group carries the same fields. The class has
 * only plain getters and setters with no checks. Object fields read as null and int fields as 0
 * until they are set.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class ShareMainGoodsBean extends BaseBean {


    /**
     * common_banner :
     * special_banner :
     * common_count : 
     * special_count : 
     * common_share_url :
     * special_share_url :
     * common_goods_list : []
     * special_goods_list : []
     */

    private String common_banner;
    private String special_banner;
    /**
     * The count is stored apart from common_goods_list and is never derived from the list's size
     * here, so the count and the list length can differ.
     */
    private int common_count;
    private int special_count;
    private String common_share_url;
    private String special_share_url;
    /**
     * The setter keeps the list reference it is given rather than a copy, so later changes the
     * caller makes to that list show through the getter.
     */
    private List<CommonGoodsListBean> common_goods_list;
    /**
     * The special list reuses the element type of the common list, so code that renders one entry
     * type can handle both groups.
     */
    private List<CommonGoodsListBean> special_goods_list;

    public String getCommon_banner() {
        return common_banner;
    }

    public void setCommon_banner(String common_banner) {
        this.common_banner = common_banner;
    }

    public String getSpecial_banner() {
        return special_banner;
    }

    public void setSpecial_banner(String special_banner) {
        this.special_banner = special_banner;
    }

    public int getCommon_count() {
        return common_count;
    }

    public void setCommon_count(int common_count) {
        this.common_count = common_count;
    }

    public int getSpecial_count() {
        return special_count;
    }

    public void setSpecial_count(int special_count) {
        this.special_count = special_count;
    }

    public String getCommon_share_url() {
        return common_share_url;
    }

    public void setCommon_share_url(String common_share_url) {
        this.common_share_url = common_share_url;
    }

    public String getSpecial_share_url() {
        return special_share_url;
    }

    public void setSpecial_share_url(String special_share_url) {
        this.special_share_url = special_share_url;
    }

    public List<CommonGoodsListBean> getCommon_goods_list() {
        return common_goods_list;
    }

    public void setCommon_goods_list(List<CommonGoodsListBean> common_goods_list) {
        this.common_goods_list = common_goods_list;
    }

    public List<CommonGoodsListBean> getSpecial_goods_list() {
        return special_goods_list;
    }

    public void setSpecial_goods_list(List<CommonGoodsListBean> special_goods_list) {
        this.special_goods_list = special_goods_list;
    }


    /**
     * A single goods entry, made static so it can be created without an outer ShareMainGoodsBean
     * instance. The same type fills both lists of the outer class.
     */
    public static class CommonGoodsListBean extends BaseBean{

        /**
         * This is a nested object rather than a flat field, and it stays null when no coupon data
         * was set.
         */
        private ShareCouponBean coupon_info;
        private String desc;

        /**
         * An unset spec id reads as 0, so 0 cannot be told apart from a missing value.
         */
        private int goods_spec_id;
        private String spec_name;
        private String coupon_title;
        private String image;
        private String goods_name;
        /**
         * Both prices are kept as Strings, so any comparison or arithmetic, such as working out a
         * discount from price and price_market, needs the caller to parse them first.
         */
        private String price;
        private String price_market;
        /**
         * share_url and url are two separate strings, and nothing in this class links or derives
         * one from the other.
         */
        private String share_url;

        /**
         * The list is held next to the single image field, and neither is filled from the other.
         */
        private List<String> image_list;
        private String url;

        public ShareCouponBean getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(ShareCouponBean coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getGoods_spec_id() {
            return goods_spec_id;
        }

        public void setGoods_spec_id(int goods_spec_id) {
            this.goods_spec_id = goods_spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public String getCoupon_title() {
            return coupon_title;
        }

        public void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_market() {
            return price_market;
        }

        public void setPrice_market(String price_market) {
            this.price_market = price_market;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public void setImage_list(List<String> image_list) {
            this.image_list = image_list;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
