/*
 * Models one goods detail response read by Gson. Each plain field is filled from the JSON key of
 * the same name, while promotionBean and preSellDeliveryDate take the keys named in their
 * SerializedName annotations. Nested static classes hold sub-objects for points limits, hot-sales
 * ranking, live room, attributes, categories, composite images, coupons, gifts and spec storage,
 * and suit entries use the separate GoodsDetailSuitList type. is_favorite is the only field with a
 * setter, so it alone can change after parsing. Fields absent from the JSON keep Java defaults:
 * null, 0, 0.0 or false.
 */
package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;
import com.tellerex.shop.activity.PreSellDeliveryDate;
import java.util.List;

public class GoodsDetailBean {

    private int goods_spec_id;
    private AttrListBean attr_list;
    /**
     * bg_banner_url and image_list are null, not empty, when their keys are absent, so iterating
     * them needs a null check.
     */
    private List<String> bg_banner_url;
    private int goods_type;
    /**
     * price and credential_price are doubles, while price_market stays a string, so the two kinds
     * of price need different handling before they can be compared.
     */
    private double price;
    private String body;
    private String goods_name;
    private String image;
    private PointsInfoBean points_info;
    private String price_market;
    /**
     * Gson fills this field from the key promotion. Without the annotation, Gson would look for a
     * key named promotionBean and leave this field null.
     */
    @SerializedName("promotion")
    private PromotionBean promotionBean;
    private List<SpecListBean> spec_list;
    private int user_points_amount;
    private BrandInfoGoodsBean brand_info;
    private int cart_size;
    private List<CategoryBean> category;
    private List<CompositesBean> composites;
    private CredentialInfoBean credential_info;
    private double credential_price;
    private List<GetableCouponListBean> getable_coupon_list;
    /**
     * gift_list uses the nested Gift class rather than GiftGoodsBean, so its entries have num
     * instead of goods_num and carry no price.
     */
    private List<Gift> gift_list;
    private int goods_id;
    /**
     * has_credential_price is an int flag delivered next to credential_price and reads 0 when the
     * key is missing.
     */
    private int has_credential_price;
    private HotSalesBean hot_sales;
    private List<String> image_list;
    private int integral_goods_id;
    private String introduce;
    /**
     * is_hide_price, is_offline and soldout are ints, not booleans, and a missing key reads as 0,
     * which looks the same as an explicit zero.
     */
    private int is_hide_price;
    private int is_offline;
    private LiveRoomBean live_room;
    private String page_banner_url;
    private String page_url;
    private int points_amount;
    /**
     * Works like promotionBean: the key presell_delivery_date fills this field, whose type comes
     * from the activity package rather than from the beans.
     */
    @SerializedName("presell_delivery_date")
    private PreSellDeliveryDate preSellDeliveryDate;
    private String share_url;
    private String slogan;
    private int soldout;
    private int spec_count;
    private String spec_name;
    private double suit_discount;
    private List<GoodsDetailSuitList> suit_list;
    /**
     * Gson sets this from the is_favorite key, and setIs_favorite lets callers flip it later
     * without parsing again.
     */
    private boolean is_favorite;

    public int getGoods_spec_id() {
        return goods_spec_id;
    }

    public AttrListBean getAttr_list() {
        return attr_list;
    }

    public List<String> getBg_banner_url() {
        return bg_banner_url;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public double getPrice() {
        return price;
    }

    public String getBody() {
        return body;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImage() {
        return image;
    }

    public PointsInfoBean getPoints_info() {
        return points_info;
    }

    public String getPrice_market() {
        return price_market;
    }

    public PromotionBean getPromotionBean() {
        return promotionBean;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public int getUser_points_amount() {
        return user_points_amount;
    }

    public BrandInfoGoodsBean getBrand_info() {
        return brand_info;
    }

    public int getCart_size() {
        return cart_size;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<CompositesBean> getComposites() {
        return composites;
    }

    public CredentialInfoBean getCredential_info() {
        return credential_info;
    }

    public double getCredential_price() {
        return credential_price;
    }

    public List<GetableCouponListBean> getGetable_coupon_list() {
        return getable_coupon_list;
    }

    public List<Gift> getGift_list() {
        return gift_list;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getHas_credential_price() {
        return has_credential_price;
    }

    public HotSalesBean getHot_sales() {
        return hot_sales;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public int getIntegral_goods_id() {
        return integral_goods_id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIs_hide_price() {
        return is_hide_price;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public LiveRoomBean getLive_room() {
        return live_room;
    }

    public String getPage_banner_url() {
        return page_banner_url;
    }

    public String getPage_url() {
        return page_url;
    }

    public int getPoints_amount() {
        return points_amount;
    }

    public PreSellDeliveryDate getPreSellDeliveryDate() {
        return preSellDeliveryDate;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getSoldout() {
        return soldout;
    }

    public int getSpec_count() {
        return spec_count;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public double getSuit_discount() {
        return suit_discount;
    }

    public List<GoodsDetailSuitList> getSuit_list() {
        return suit_list;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Holds the three points limits as ints. Each defaults to 0 when absent, so a caller cannot
     * tell a missing limit from an explicit zero.
     */
    public static class PointsInfoBean {

        private int limit_user_pay_total;
        private int limit_user_total;
        private int points_amount;

        public int getLimit_user_pay_total() {
            return limit_user_pay_total;
        }

        public int getLimit_user_total() {
            return limit_user_total;
        }

        public int getPoints_amount() {
            return points_amount;
        }
    }

    /**
     * category_id is carried as a string, and ranking is an int that reads 0 when the key is
     * missing.
     */
    public static class HotSalesBean {

        private String category_id;
        private String category_name;
        private int ranking;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getRanking() {
            return ranking;
        }
    }

    /**
     * If the live_room object is absent, getLive_room() returns null rather than a bean whose
     * live_status is 0, so callers must check for null first.
     */
    public static class LiveRoomBean {

        private int live_status;

        public int getLive_status() {
            return live_status;
        }
    }

    /**
     * Every attribute value is a string as sent, including expires_date. registration reuses
     * CompositesBean, so each of its entries exposes only a picture URL.
     */
    public static class AttrListBean {

        private String expires_date;
        private String healthcare_coding;
        private String registration_no;
        private String production_enterprise;
        private List<CompositesBean> registration;
        private String specification;

        public String getExpires_date() {
            return expires_date;
        }

        public String getHealthcare_coding() {
            return healthcare_coding;
        }

        public String getRegistration_no() {
            return registration_no;
        }

        public String getProduction_enterprise() {
            return production_enterprise;
        }

        public List<CompositesBean> getRegistration() {
            return registration;
        }

        public String getSpecification() {
            return specification;
        }
    }

    public static class CategoryBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * compPicUrl is camelCase, unlike its snake_case siblings, so with Gson's default naming the
     * JSON key must be exactly compPicUrl.
     */
    public static class CompositesBean {

        private String compPicUrl;

        public String getCompPicUrl() {
            return compPicUrl;
        }
    }

    /**
     * scheme_id is an int that reads 0 when absent, and label_desc is a plain string.
     */
    public static class GetableCouponListBean {

        private String label_desc;
        private int scheme_id;

        public String getLabel_desc() {
            return label_desc;
        }

        public int getScheme_id() {
            return scheme_id;
        }
    }

    public static class Gift {

        private String goods_name;
        private String image;
        private int num;
        private String spec_name;

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public int getNum() {
            return num;
        }

        public String getSpec_name() {
            return spec_name;
        }
    }

    /**
     * Only storage is read from each spec entry; Gson ignores any other keys in that JSON object.
     */
    public static class SpecListBean {

        private int storage;

        public int getStorage() {
            return storage;
        }
    }
}
