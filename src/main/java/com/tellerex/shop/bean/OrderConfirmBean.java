/*
 * Describes an order confirmation: address, goods with totals, coupons split into usable and
 * disabled lists, allowance, activity and presale details, freight, notices, discount amounts and
 * extra goods groups. Each nested class mirrors one nested block. Only a few expose setters:
 * AddressBean for its default address, LastListBean for its four invoice slots, and the coupon
 * entry for its two selection flags. Order-level amounts are doubles while coupon amounts are
 * strings, so arithmetic across them needs parsing first.
 */
package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * There is no constructor and no top-level setter. When Gson reads this class, keys missing from
 * the input leave fields at null, 0 or 0.0.
 */
public class OrderConfirmBean {

    private ActivityBean activity;
    private AddressBean address;
    private AllowanceBean allowance;
    private String benefit_desc;
    private CouponBean coupon;
    private FreightBean freight;
    private GoodsBean goods;
    /**
     * Each element is a full NewGoodsListBean with its own title, freight and list. By contrast,
     * goods is a single block with totals.
     */
    private List<NewGoodsListBean> new_goods_list;
    private NoticeBean notice;
    /**
     * These order-level money figures are doubles, so sums of them carry binary rounding error:
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double order_credential_discount_amount;
    private double order_discount_amount;
    private List<OrderDiscountAmoutArr> order_discount_amount_arr;
    /**
     * The deposit amount is also a double, kept apart from the discount figures; nothing here
     * derives one from another.
     */
    private double presell_deposit_amount;
    private String top_desc;

    public ActivityBean getActivity() {
        return activity;
    }

    public AddressBean getAddress() {
        return address;
    }

    public AllowanceBean getAllowance() {
        return allowance;
    }

    public String getBenefit_desc() {
        return benefit_desc;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public FreightBean getFreight() {
        return freight;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public List<NewGoodsListBean> getNew_goods_list() {
        return new_goods_list;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public double getOrder_credential_discount_amount() {
        return order_credential_discount_amount;
    }

    public double getOrder_discount_amount() {
        return order_discount_amount;
    }

    public List<OrderDiscountAmoutArr> getOrder_discount_amount_arr() {
        return order_discount_amount_arr;
    }

    public double getPresell_deposit_amount() {
        return presell_deposit_amount;
    }

    public String getTop_desc() {
        return top_desc;
    }

    /**
     * Holds two ints, allowance_useable and amount_useable, with no setters; nothing here limits
     * them to 0 or 1.
     */
    public static class AllowanceBean {

        private int allowance_useable;
        private int amount_useable;

        public int getAllowance_useable() {
            return allowance_useable;
        }

        public int getAmount_useable() {
            return amount_useable;
        }
    }

    /**
     * is_presell is an int stored beside presell_activity. presell_activity can be null when
     * absent, so read pay_final_start_time only after checking it.
     */
    public static class ActivityBean {

        private int is_presell;
        private PresellActivityBean presell_activity;

        public int getIs_presell() {
            return is_presell;
        }

        public PresellActivityBean getPresell_activity() {
            return presell_activity;
        }

        public static class PresellActivityBean {

            /**
             * Kept as a raw string; nothing here parses it into a time.
             */
            private String pay_final_start_time;

            public String getPay_final_start_time() {
                return pay_final_start_time;
            }
        }
    }

    public static class AddressBean {

        @SerializedName("default")
        private DefaultBean defaultX;

        public DefaultBean getDefaultX() {
            return defaultX;
        }

        /**
         * The only setter in the address tree, so the default address object can be replaced after
         * the bean is filled.
         */
        public void setDefaultX(DefaultBean defaultX) {
            this.defaultX = defaultX;
        }

        public static class DefaultBean {

            private String address;
            private String area;
            private String city;
            private String mobile;
            private String name;
            private String province;
            /**
             * address_id is the only numeric field. Every other address part, mobile included, is
             * a string, so leading zeros in mobile are kept.
             */
            private int address_id;

            public String getAddress() {
                return address;
            }

            public String getArea() {
                return area;
            }

            public String getCity() {
                return city;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public int getAddress_id() {
                return address_id;
            }
        }
    }

    public static class CouponBean {

        /**
         * coupon_useable and useable_count are separate ints; nothing here keeps useable_count
         * equal to the size of list.
         */
        private int coupon_useable;
        /**
         * disable_list and list share one element type, so a single entry class serves both lists.
         */
        private List<ListBean> disable_list;
        private List<ListBean> list;
        private int useable_count;

        public int getCoupon_useable() {
            return coupon_useable;
        }

        public List<ListBean> getDisable_list() {
            return disable_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getUseable_count() {
            return useable_count;
        }

        /**
         * This is CouponBean's own ListBean. Inside CouponBean the name resolves here, not to
         * GoodsBean.ListBean, whose fields are unrelated.
         */
        public static class ListBean {

            /**
             * The money values here (amount, discount_amount, discount, order_amount_limit) are
             * strings, unlike the doubles at the top level, so convert them before comparing with
             * order totals.
             */
            private String amount;
            private String coupon_sn;
            private String discount_amount;
            /**
             * fackerSelcted and selected are two separate booleans, both false until set; setting
             * one does not change the other.
             */
            private boolean fackerSelcted;
            private boolean selected;
            private String desc;
            private String discount;
            private String end_time;
            private String order_amount_limit;
            private int order_goods_limit;
            private String start_time;
            private String status_name;
            private String title;
            private String type;
            /**
             * An int, stored without range checks.
             */
            private int useable;

            public String getAmount() {
                return amount;
            }

            public String getCoupon_sn() {
                return coupon_sn;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public boolean isFackerSelcted() {
                return fackerSelcted;
            }

            public void setFackerSelcted(boolean fackerSelcted) {
                this.fackerSelcted = fackerSelcted;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getDesc() {
                return desc;
            }

            public String getDiscount() {
                return discount;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getOrder_amount_limit() {
                return order_amount_limit;
            }

            public int getOrder_goods_limit() {
                return order_goods_limit;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public int getUseable() {
                return useable;
            }
        }
    }

    public static class GoodsBean {

        /**
         * amount is a double, and count and points are ints. Nothing here recomputes them from
         * list, so they can disagree with its contents.
         */
        private double amount;
        private int count;
        private List<ListBean> list;
        private int points;

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPoints() {
            return points;
        }

        /**
         * Has the same fields as NewGoodsListBean.ListBean plus weight_single, yet it is a
         * separate type, so entries from one list cannot be put into the other.
         */
        public static class ListBean {

            private int goods_type;
            private String image;
            private int is_pj;
            private int num;
            private int points;
            private double price;
            private PromotionBean promotion;
            private String title;
            private String url;
            /**
             * weight_single is a string, so weight arithmetic needs parsing first.
             */
            private String weight_single;

            public int getGoods_type() {
                return goods_type;
            }

            public String getImage() {
                return image;
            }

            public int getIs_pj() {
                return is_pj;
            }

            public int getNum() {
                return num;
            }

            public int getPoints() {
                return points;
            }

            public double getPrice() {
                return price;
            }

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getWeight_single() {
                return weight_single;
            }
        }
    }

    /**
     * Pairs one InvoiceInfoBean, last, with a LastListBean that holds four more. These are
     * separate objects, so replacing a slot in last_list does not change last.
     */
    public static class InvoiceBean {

        private InvoiceInfoBean last;
        private LastListBean last_list;

        public InvoiceInfoBean getLast() {
            return last;
        }

        public LastListBean getLast_list() {
            return last_list;
        }
    }

    /**
     * Four InvoiceInfoBean slots, each with its own setter, so any slot can be replaced on its
     * own; slots never set stay null.
     */
    public static class LastListBean {

        private InvoiceInfoBean company;
        private InvoiceInfoBean company_pro;
        private InvoiceInfoBean personal;
        private InvoiceInfoBean personal_pro;

        public InvoiceInfoBean getCompany() {
            return company;
        }

        public void setCompany(InvoiceInfoBean company) {
            this.company = company;
        }

        public InvoiceInfoBean getCompany_pro() {
            return company_pro;
        }

        public void setCompany_pro(InvoiceInfoBean company_pro) {
            this.company_pro = company_pro;
        }

        public InvoiceInfoBean getPersonal() {
            return personal;
        }

        public void setPersonal(InvoiceInfoBean personal) {
            this.personal = personal;
        }

        public InvoiceInfoBean getPersonal_pro() {
            return personal_pro;
        }

        public void setPersonal_pro(InvoiceInfoBean personal_pro) {
            this.personal_pro = personal_pro;
        }
    }

    /**
     * Combines a content string with a list of GoodsLimitBean entries; either may be null if
     * absent.
     */
    public static class NoticeBean {

        private String content;
        private List<GoodsLimitBean> list;

        public String getContent() {
            return content;
        }

        public List<GoodsLimitBean> getList() {
            return list;
        }
    }
}
