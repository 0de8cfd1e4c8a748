/*
 * Holds one search result page: a count and a list of ListDTO goods entries. Each entry has an
 * image, name, price strings, int flags, and an optional PromotionDTO that holds only a label
 * list. Unlike the other beans here it does not extend BaseBean, so it has none of BaseBean's
 * members. Accessors store and return fields as they are.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class PageIndexSearchBean {
  /**
   * Not derived from list. It may differ from list.size(), for example when list holds only part
   * of the matches.
   */
  private int count;
  private List<ListDTO> list;

  public List<ListDTO> getList() {
    return list;
  }

  public void setList(List<ListDTO> list) {
    this.list = list;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Mixes number types: price and price_market are strings, while credential_price and
   * discount_amount are ints. Comparing them needs a parse such as Double.parseDouble, which
   * throws NumberFormatException on non-numeric text and NullPointerException on null.
   */
  public static class ListDTO {
    private String corner_image;
    private int credential_price;
    private int discount_amount;
    private String expires_date;
    private String goods_name;
    private int goods_spec_id;
    private int goods_type;
    /**
     * has_credential_price, has_real_storage, has_storage and is_hide_price are ints that default
     * to 0, so an omitted flag reads the same as a 0 that was supplied.
     */
    private int has_credential_price;
    private int has_real_storage;
    private int has_storage;
    private String image;
    private int is_hide_price;
    /**
     * Defaults to 0 when unset. The expires_date next to it stays an unparsed string.
     */
    private int presell_delivery_day;
    private String price;
    private String price_market;
    /**
     * Null unless set. A chain such as getPromotion().getLabels() must check both the promotion
     * and its label list.
     */
    private PromotionDTO promotion;
    private String sku_sn;
    private int suit_discount;
    private String url;

    public int getGoods_spec_id() {
      return goods_spec_id;
    }

    public void setGoods_spec_id(int goods_spec_id) {
      this.goods_spec_id = goods_spec_id;
    }

    public String getSku_sn() {
      return sku_sn;
    }

    public void setSku_sn(String sku_sn) {
      this.sku_sn = sku_sn;
    }

    public String getImage() {
      return image;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public String getCorner_image() {
      return corner_image;
    }

    public void setCorner_image(String corner_image) {
      this.corner_image = corner_image;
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

    public int getIs_hide_price() {
      return is_hide_price;
    }

    public void setIs_hide_price(int is_hide_price) {
      this.is_hide_price = is_hide_price;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public PromotionDTO getPromotion() {
      return promotion;
    }

    public void setPromotion(PromotionDTO promotion) {
      this.promotion = promotion;
    }

    public int getHas_storage() {
      return has_storage;
    }

    public void setHas_storage(int has_storage) {
      this.has_storage = has_storage;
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

    public int getPresell_delivery_day() {
      return presell_delivery_day;
    }

    public void setPresell_delivery_day(int presell_delivery_day) {
      this.presell_delivery_day = presell_delivery_day;
    }

    public int getDiscount_amount() {
      return discount_amount;
    }

    public void setDiscount_amount(int discount_amount) {
      this.discount_amount = discount_amount;
    }

    public int getHas_credential_price() {
      return has_credential_price;
    }

    public void setHas_credential_price(int has_credential_price) {
      this.has_credential_price = has_credential_price;
    }

    public int getCredential_price() {
      return credential_price;
    }

    public void setCredential_price(int credential_price) {
      this.credential_price = credential_price;
    }

    public int getHas_real_storage() {
      return has_real_storage;
    }

    public void setHas_real_storage(int has_real_storage) {
      this.has_real_storage = has_real_storage;
    }

    public int getSuit_discount() {
      return suit_discount;
    }

    public void setSuit_discount(int suit_discount) {
      this.suit_discount = suit_discount;
    }

    /**
     * Holds only labels, unlike the fuller PromotionBean used by points-mall items.
     */
    public static class PromotionDTO {
      /**
       * The wildcard type means elements read back as Object and must be cast. Through this
       * reference nothing but null can be added.
       */
      private List<?> labels;

      public List<?> getLabels() {
        return labels;
      }

      public void setLabels(List<?> labels) {
        this.labels = labels;
      }
    }
  }
}
