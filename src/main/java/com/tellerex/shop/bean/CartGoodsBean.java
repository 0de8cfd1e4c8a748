/*
 * Holds one shopping-cart line as plain state. It covers quantities, prices, purchase limits,
 * availability flags and, for bundle packages, the nested sale items, gifts and accessories. Every
 * member is a private field whose getter and setter store or return the value unchanged, with no
 * validation, defaults or derived values, so any rule linking two fields has to be enforced by the
 * caller. Flags are held as ints and most prices as Strings, so parsing and comparison are left to
 * whoever reads them. Two nested static classes describe an info line made of a label, a
 * description and a titled button that carries a link.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class CartGoodsBean extends BaseBean {
    /**
     * Minimum quantity as received; nothing in this class checks num against it.
     */
    private int min_goods_num;
    /**
     * Held as a double, while price, sub_total and price_market are Strings, so comparing this
     * with them needs a parse step first.
     */
    private double favourable_price;
    private int presell_delivery_day;
    /**
     * Int flag paired with credential_price below; the two are set independently and nothing here
     * keeps them consistent.
     */
    private int has_credential_price ;
    private String credential_price ;
    /**
     * Separate from all_user_buyable_num further down; setting one never updates the other.
     */
    private int user_buyable_num;
    private double suit_discount ; //搭配套餐折扣
    /**
     * Only the three listed codes are described; any other int is stored as given with no check.
     */
    private int goods_type ;//商品类型：1 普通商品；2 会员卡；3 钥匙包
    private String expires_date ;//到期时间文案：凭证过期时间 / 产品周期说明文案
    private int item_id;
    /**
     * Because a deleted product reports zeros everywhere, a zero num, storage or limit on such a
     * line reflects the deletion rather than a real count, so check this field before treating
     * those zeros as data.
     */
    private String disabled_type;//当disabled_type为product_is_del的时候商品属性全部为0
    private int is_check_limit;//是否有限购
    /**
     * Kept apart from is_check_limit; a nonzero total here is stored even when that flag says
     * there is no limit.
     */
    private int spec_limit_total;//sku限购总数
    private int all_user_buyable_num ;//还能购买多少
    private int is_check_buyable_num ;//是否有库存 =1 商品已无库存 =0 商品有库存
    private int suit_id ;//套餐id
    private int is_online;//是否已下线
    /**
     * No initializer, so this and the two lists below stay null until set; lines that are not
     * bundles can leave them null, so guard before iterating.
     */
    private List<SuitSpecList> spec_list ;//套餐售卖项
    private List<CartGiftBean> gift_list ;//赠品列表（搭配套餐才出现）
    private List<CartGiftBean> pj_list ;//配件列表（搭配套餐才出现）
    private String type_for_order ;
    private int plan_id_for_order ;
    private String goods_spec_name;
    /**
     * A second quantity stored beside num; neither setter touches the other, so any comparison
     * between an earlier and current quantity has to be done by the caller.
     */
    private int old_num;
    /**
     * A String here, while DiscountGoodsBean.ListBean holds goods_spec_id as an int, so matching
     * the two needs a conversion.
     */
    private String goods_spec_id;

    /**
     * Quantity on the line; it is not checked against min_goods_num, storage, user_buyable_num or
     * spec_limit_total.
     */
    private int num;
    private String title;
    private String image;
    private String price;
    /**
     * Stored as received text; it is not recomputed from price and num when either changes.
     */
    private String sub_total;
    private String price_market;
    /**
     * Int flag rather than a boolean, so callers must compare against a numeric value; it defaults
     * to 0 when never set.
     */
    private int is_hide_price;
    private int storage;
    private String url;
    /**
     * Selection state as an int, defaulting to 0 until set.
     */
    private int checked;
    /**
     * Null until set, so lines without a promotion need a null check.
     */
    private PromotionBean promotion;

    public int getMin_goods_num() {
        return min_goods_num;
    }

    public void setMin_goods_num(int min_goods_num) {
        this.min_goods_num = min_goods_num;
    }

    public double getFavourable_price() {
        return favourable_price;
    }

    public void setFavourable_price(double favourable_price) {
        this.favourable_price = favourable_price;
    }

    public int getPresell_delivery_day() {
        return presell_delivery_day;
    }

    public void setPresell_delivery_day(int presell_delivery_day) {
        this.presell_delivery_day = presell_delivery_day;
    }

    public int getHas_credential_price() {
        return has_credential_price;
    }

    public void setHas_credential_price(int has_credential_price) {
        this.has_credential_price = has_credential_price;
    }

    public String getCredential_price() {
        return credential_price;
    }

    public void setCredential_price(String credential_price) {
        this.credential_price = credential_price;
    }

    public int getAll_user_buyable_num() {
        return all_user_buyable_num;
    }

    public void setAll_user_buyable_num(int all_user_buyable_num) {
        this.all_user_buyable_num = all_user_buyable_num;
    }

    public int getIs_check_buyable_num() {
        return is_check_buyable_num;
    }

    public void setIs_check_buyable_num(int is_check_buyable_num) {
        this.is_check_buyable_num = is_check_buyable_num;
    }

    public int getUser_buyable_num() {
        return user_buyable_num;
    }

    public void setUser_buyable_num(int user_buyable_num) {
        this.user_buyable_num = user_buyable_num;
    }

    public double getSuit_discount() {
        return suit_discount;
    }

    public void setSuit_discount(double suit_discount) {
        this.suit_discount = suit_discount;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getExpires_date() {
        return expires_date;
    }

    public void setExpires_date(String expires_date) {
        this.expires_date = expires_date;
    }

    public int getIs_check_limit() {
        return is_check_limit;
    }

    public void setIs_check_limit(int is_check_limit) {
        this.is_check_limit = is_check_limit;
    }

    public int getSpec_limit_total() {
        return spec_limit_total;
    }

    public void setSpec_limit_total(int spec_limit_total) {
        this.spec_limit_total = spec_limit_total;
    }

    public int getSuit_id() {
        return suit_id;
    }

    public void setSuit_id(int suit_id) {
        this.suit_id = suit_id;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public List<SuitSpecList> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<SuitSpecList> spec_list) {
        this.spec_list = spec_list;
    }

    public List<CartGiftBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<CartGiftBean> gift_list) {
        this.gift_list = gift_list;
    }

    public List<CartGiftBean> getPj_list() {
        return pj_list;
    }

    public void setPj_list(List<CartGiftBean> pj_list) {
        this.pj_list = pj_list;
    }

    public String getType_for_order() {
        return type_for_order;
    }

    public void setType_for_order(String type_for_order) {
        this.type_for_order = type_for_order;
    }

    public int getPlan_id_for_order() {
        return plan_id_for_order;
    }

    public void setPlan_id_for_order(int plan_id_for_order) {
        this.plan_id_for_order = plan_id_for_order;
    }

    public String getDisabled_type() {
        return disabled_type;
    }

    public void setDisabled_type(String disabled_type) {
        this.disabled_type = disabled_type;
    }

    public String getGoods_spec_name() {
        return goods_spec_name;
    }

    public void setGoods_spec_name(String goods_spec_name) {
        this.goods_spec_name = goods_spec_name;
    }

    public int getOld_num() {
        return old_num;
    }

    public void setOld_num(int old_num) {
        this.old_num = old_num;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getGoods_spec_id() {
        return goods_spec_id;
    }

    public void setGoods_spec_id(String goods_spec_id) {
        this.goods_spec_id = goods_spec_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getPrice_market() {
        return price_market;
    }

    public void setPrice_market(String price_market) {
        this.price_market = price_market;
    }

    public int getIs_hide_price() {
        return is_hide_price;
    }

    public void setIs_hide_price(int is_hide_price) {
        this.is_hide_price = is_hide_price;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionBean promotion) {
        this.promotion = promotion;
    }



    /**
     * Nested info line with a label, a description and a button, shaped like the sample in its
     * Javadoc; it is static, so it holds no reference to a cart line.
     */
    public static class InfoBean {
        /**
         * lable : 购买后可抽取
         * desc : 300元一等30元砍价
         * button : {"title":"规则"}
         */

        private String lable;
        private String desc;
        /**
         * Null unless set, so reading the button title or url needs a guard.
         */
        private ButtonBean button;

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        /**
         * Button of an info line; url is not in the sample above but is stored the same way as
         * title.
         */
        public static class ButtonBean {
            /**
             * title : 规则
             */

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
