/*
 * Describes the promotions on one goods item. It holds int flags for bargain, group buying,
 * presell, snap-up, discount and new customer, three label lists, an activity price and limit, and
 * nested beans for presell (a PresellBean, which holds a PresellInfoBean), snap-up, discount,
 * new-customer data, gifts and activities. Every accessor stores or returns its field unchanged,
 * so no flag is tied to its nested bean: is_presell may be non-zero while activity_presell is
 * null.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class PromotionBean extends BaseBean {
  /**
   * The is_ fields are ints that default to 0. An omitted flag is indistinguishable from an
   * explicit 0.
   */
  private int is_bargain;
  private int is_group_buying;
  private int is_presell;
  private int is_snap_up;
  /**
   * labels, init_labels and label_list are three separate string lists. Setting one leaves the
   * others as they were.
   */
  private List<String> labels;
  private List<String> init_labels;
  private int activity_num_limit;
  /**
   * activity_price and new_customer_activity_price are separate doubles. When unset they are 0.0,
   * which cannot be told from a real zero price.
   */
  private double activity_price;
  private int coupon_useable;
  /**
   * Nests further: its own info field is a PresellInfoBean, so presell data sits at two levels
   * with same-named but separate fields.
   */
  private PresellBean activity_presell;
  private SnapBean activity_snap_up;
  private double new_customer_activity_price;
  private List<ActivityListBean> activity_list;
  private List<GiftBigBean> gift;

  private List<DesLabelBean> desc_list;
  private int is_new_customer;
  private PreSellDateBean presell_delivery_date;

  private int is_discount;
  private DiscountBean activity_discount;
  /**
   * manjiansong_gift and more_then_cheap_gift share the element type but are separate fields. Each
   * has its own accessors and may hold a different list.
   */
  private List<MoreThenCheapGift> manjiansong_gift;

  public NewCustomerBean getNew_customer() {
    return new_customer;
  }

  public void setNew_customer(NewCustomerBean new_customer) {
    this.new_customer = new_customer;
  }

  /**
   * Null until setNew_customer is called, and independent of the is_new_customer flag.
   */
  private NewCustomerBean new_customer;
  private List<MoreThenCheapGift> more_then_cheap_gift;

  /**
   * is_check_user_buyable and min_goods_num are only stored here. No method applies them to a
   * quantity.
   */
  private int is_check_user_buyable;
  private int min_goods_num;


  /**
   * discount_end_time stays an unparsed string, and show_end_time is a separate int. Nothing here
   * clears or hides the time when show_end_time is 0.
   */
  private String discount_end_time;
  private int show_end_time;

  public List<String> getLabel_list() {
    return label_list;
  }

  public void setLabel_list(List<String> label_list) {
    this.label_list = label_list;
  }

  private List<String> label_list;

  public int getShow_end_time() {
    return show_end_time;
  }

  public void setShow_end_time(int show_end_time) {
    this.show_end_time = show_end_time;
  }

  public String getDiscount_end_time() {
    return discount_end_time;
  }

  public void setDiscount_end_time(String discount_end_time) {
    this.discount_end_time = discount_end_time;
  }

  public int getMin_goods_num() {
    return min_goods_num;
  }

  public void setMin_goods_num(int min_goods_num) {
    this.min_goods_num = min_goods_num;
  }

  public int getIs_check_user_buyable() {
    return is_check_user_buyable;
  }

  public void setIs_check_user_buyable(int is_check_user_buyable) {
    this.is_check_user_buyable = is_check_user_buyable;
  }

  public List<MoreThenCheapGift> getManjiansong_gift() {
    return manjiansong_gift;
  }

  public void setManjiansong_gift(List<MoreThenCheapGift> manjiansong_gift) {
    this.manjiansong_gift = manjiansong_gift;
  }

  public List<MoreThenCheapGift> getMore_then_cheap_gift() {
    return more_then_cheap_gift;
  }

  public void setMore_then_cheap_gift(List<MoreThenCheapGift> more_then_cheap_gift) {
    this.more_then_cheap_gift = more_then_cheap_gift;
  }

  public int getIs_discount() {
    return is_discount;
  }

  public void setIs_discount(int is_discount) {
    this.is_discount = is_discount;
  }

  public DiscountBean getActivity_discount() {
    return activity_discount;
  }

  public void setActivity_discount(DiscountBean activity_discount) {
    this.activity_discount = activity_discount;
  }

  public List<GiftBigBean> getGift() {
    return gift;
  }

  public void setGift(List<GiftBigBean> gift) {
    this.gift = gift;
  }

  public double getNew_customer_activity_price() {
    return new_customer_activity_price;
  }

  public void setNew_customer_activity_price(double new_customer_activity_price) {
    this.new_customer_activity_price = new_customer_activity_price;
  }

  public SnapBean getActivity_snap_up() {
    return activity_snap_up;
  }

  public void setActivity_snap_up(SnapBean activity_snap_up) {
    this.activity_snap_up = activity_snap_up;
  }

  public PresellBean getActivity_presell() {
    return activity_presell;
  }

  public void setActivity_presell(PresellBean activity_presell) {
    this.activity_presell = activity_presell;
  }

  public List<ActivityListBean> getActivity_list() {
    return activity_list;
  }

  public void setActivity_list(List<ActivityListBean> activity_list) {
    this.activity_list = activity_list;
  }

  public List<DesLabelBean> getDesc_list() {
    return desc_list;
  }

  public int getIs_new_customer() {
    return is_new_customer;
  }

  public void setIs_new_customer(int is_new_customer) {
    this.is_new_customer = is_new_customer;
  }

  public void setDesc_list(List<DesLabelBean> desc_list) {
    this.desc_list = desc_list;
  }

  public PreSellDateBean getPresell_delivery_date() {
    return presell_delivery_date;
  }

  public void setPresell_delivery_date(PreSellDateBean presell_delivery_date) {
    this.presell_delivery_date = presell_delivery_date;
  }

  public int getActivity_num_limit() {
    return activity_num_limit;
  }

  public void setActivity_num_limit(int activity_num_limit) {
    this.activity_num_limit = activity_num_limit;
  }

  public double getActivity_price() {
    return activity_price;
  }

  public void setActivity_price(double activity_price) {
    this.activity_price = activity_price;
  }

  public int getCoupon_useable() {
    return coupon_useable;
  }

  public void setCoupon_useable(int coupon_useable) {
    this.coupon_useable = coupon_useable;
  }

  public int getIs_bargain() {
    return is_bargain;
  }

  public void setIs_bargain(int is_bargain) {
    this.is_bargain = is_bargain;
  }

  public int getIs_group_buying() {
    return is_group_buying;
  }

  public void setIs_group_buying(int is_group_buying) {
    this.is_group_buying = is_group_buying;
  }

  public int getIs_presell() {
    return is_presell;
  }

  public void setIs_presell(int is_presell) {
    this.is_presell = is_presell;
  }

  public int getIs_snap_up() {
    return is_snap_up;
  }

  public void setIs_snap_up(int is_snap_up) {
    this.is_snap_up = is_snap_up;
  }

  public List<String> getLabels() {
    return labels;
  }

  public void setLabels(List<String> labels) {
    this.labels = labels;
  }

  public List<String> getInit_labels() {
    return init_labels;
  }

  /**
   * Keeps the passed list itself, not a copy, so later changes to that list show through
   * getInit_labels.
   */
  public void setInit_labels(List<String> init_labels) {
    this.init_labels = init_labels;
  }
}
