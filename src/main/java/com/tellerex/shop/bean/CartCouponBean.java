/*
 * Maps a coupon lookup result whose JSON keys are fixed literals. The outer object binds one key
 * through Gson's @SerializedName to a coupon record; that record holds coupon fields, a per-key
 * discount table and a scheme with its limits and targets. Gson reads and writes the fields
 * directly, so the unusual accessor names play no part in binding. A coupon stored under any other
 * top-level key is not captured, and absent nested objects stay null.
 */
package com.tellerex.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取券信息
 */
public class CartCouponBean {

    @SerializedName("1228CVDX7CS9QUA3")
    private _$1228CVDX7CS9QUA3Bean couponData;

    /**
     * Accessor names mirror the JSON key rather than the field; renaming them does not change Gson
     * binding, which goes through fields, but every caller using these names would have to change.
     */
    public _$1228CVDX7CS9QUA3Bean get_$1228CVDX7CS9QUA3() {
        return couponData;
    }

    public void set_$1228CVDX7CS9QUA3(_$1228CVDX7CS9QUA3Bean couponData) {
        this.couponData = couponData;
    }

    /**
     * Static nested class, so it can be instantiated without a CartCouponBean instance; it holds
     * the coupon itself plus two nested objects.
     */
    public static class _$1228CVDX7CS9QUA3Bean {

        /**
         * Identifiers are ints and the serial is a String; unset ints read 0.
         */
        private int coupon_id;
        /**
         * coupon_sn is a String, so leading zeros or letters in the serial are kept exactly.
         */
        private String coupon_sn;
        /**
         * scheme_id also appears inside CouponScheme; the two are stored separately and nothing
         * checks that they match.
         */
        private int scheme_id;
        private String title;
        /**
         * discount_amount is an int, so a fractional value under its key fails to bind, whereas
         * the per-key discounts below are doubles.
         */
        private int discount_amount;
        /**
         * goods_discount stays null when its key is absent, so callers must check it before
         * calling its getters.
         */
        private GoodsDiscountBean goods_discount;
        /**
         * start_time and end_time are Strings stored unparsed; comparing them needs parsing, since
         * string order matches time order only for a fixed-width format.
         */
        private String start_time;
        private String end_time;
        /**
         * The field is named CouponScheme with a capital C, so under Gson's default naming it
         * binds to a key spelled exactly that way, not couponScheme or coupon_scheme.
         */
        private CouponSchemeBean CouponScheme;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_sn() {
            return coupon_sn;
        }

        public void setCoupon_sn(String coupon_sn) {
            this.coupon_sn = coupon_sn;
        }

        public int getScheme_id() {
            return scheme_id;
        }

        public void setScheme_id(int scheme_id) {
            this.scheme_id = scheme_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(int discount_amount) {
            this.discount_amount = discount_amount;
        }

        public GoodsDiscountBean getGoods_discount() {
            return goods_discount;
        }

        public void setGoods_discount(GoodsDiscountBean goods_discount) {
            this.goods_discount = goods_discount;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public CouponSchemeBean getCouponScheme() {
            return CouponScheme;
        }

        public void setCouponScheme(CouponSchemeBean CouponScheme) {
            this.CouponScheme = CouponScheme;
        }

        public static class GoodsDiscountBean {
            @SerializedName("18100")
            private double discount18100;
            @SerializedName("18171")
            private double discount18171;
            @SerializedName("19682")
            private double discount19682;
            @SerializedName("20582")
            private double discount20582;
            @SerializedName("20591")
            private double discount20591;
            @SerializedName("22075")
            private double discount22075;
            @SerializedName("22122")
            private double discount22122;
            @SerializedName("22124")
            private double discount22124;
            @SerializedName("22175")
            private double discount22175;
            @SerializedName("22395")
            private double discount22395;
            /**
             * This one is an int, unlike the double fields around it, so a value such as 1.5 under
             * its key fails to bind, while 2.0 binds as 2.
             */
            @SerializedName("22428")
            private int discount22428;
            @SerializedName("22452")
            private double discount22452;
            @SerializedName("6252")
            private double discount6252;

            /**
             * Accessor names are the key prefixed with _$ and appear in a different order from the
             * fields; the getter for 22428 returns int like its field.
             */
            public double get_$20582() {
                return discount20582;
            }

            public void set_$20582(double discount20582) {
                this.discount20582 = discount20582;
            }

            public double get_$18100() {
                return discount18100;
            }

            public void set_$18100(double discount18100) {
                this.discount18100 = discount18100;
            }

            public double get_$22452() {
                return discount22452;
            }

            public void set_$22452(double discount22452) {
                this.discount22452 = discount22452;
            }

            public double get_$22075() {
                return discount22075;
            }

            public void set_$22075(double discount22075) {
                this.discount22075 = discount22075;
            }

            public double get_$22175() {
                return discount22175;
            }

            public void set_$22175(double discount22175) {
                this.discount22175 = discount22175;
            }

            public int get_$22428() {
                return discount22428;
            }

            public void set_$22428(int discount22428) {
                this.discount22428 = discount22428;
            }

            public double get_$20591() {
                return discount20591;
            }

            public void set_$20591(double discount20591) {
                this.discount20591 = discount20591;
            }

            public double get_$22122() {
                return discount22122;
            }

            public void set_$22122(double discount22122) {
                this.discount22122 = discount22122;
            }

            public double get_$22395() {
                return discount22395;
            }

            public void set_$22395(double discount22395) {
                this.discount22395 = discount22395;
            }

            public double get_$22124() {
                return discount22124;
            }

            public void set_$22124(double discount22124) {
                this.discount22124 = discount22124;
            }

            public double get_$18171() {
                return discount18171;
            }

            public void set_$18171(double discount18171) {
                this.discount18171 = discount18171;
            }

            public double get_$19682() {
                return discount19682;
            }

            public void set_$19682(double discount19682) {
                this.discount19682 = discount19682;
            }

            public double get_$6252() {
                return discount6252;
            }

            public void set_$6252(double discount6252) {
                this.discount6252 = discount6252;
            }
        }

        /**
         * Scheme data attached to the coupon. Counts, amounts and flags are ints while the site,
         * store, goods and user limits are Strings stored unparsed; order_limit alone is a nested
         * object.
         */
        public static class CouponSchemeBean {

            private int scheme_id;
            private String title;
            private String prefix;
            private String desc;
            private String type;
            /**
             * amount, discount and discount_max_amount are ints, so fractional values under their
             * keys fail to bind, and an unset one reads 0 rather than being absent.
             */
            private int amount;
            private int discount;
            private int discount_max_amount;
            /**
             * The limit Strings are opaque here: this class neither parses nor applies them.
             */
            private String site_limit;
            private String store_limit;
            private String goods_limit;
            private OrderLimitBean order_limit;
            private String user_limit;
            /**
             * getable, reusable and must_bind_to_user are int flags; nothing here restricts them
             * to 0 or 1.
             */
            private int getable;
            private int reusable;
            /**
             * The reuse caps are only stored; nothing in this class compares used_times with
             * max_reusable_num or sums amounts against max_reusable_sum_amount.
             */
            private int max_reusable_num;
            private int max_reusable_sum_amount;
            private int must_bind_to_user;
            private String start_time;
            private String end_time;
            /**
             * coupon_num, used_times and valid_days are independent; for example, valid_days is
             * not combined with start_time to produce end_time here.
             */
            private int coupon_num;
            private int used_times;
            private int valid_days;
            /**
             * status is an int code whose values this class does not interpret.
             */
            private int status;
            private String create_time;
            private String last_update_time;
            /**
             * type_name and type are separate Strings; changing one never updates the other.
             */
            private String type_name;
            /**
             * Like CouponScheme, this capitalised field binds to a key spelled CouponTarget; a
             * missing key leaves it null rather than an empty list.
             */
            private List<CouponTargetBean> CouponTarget;

            public int getScheme_id() {
                return scheme_id;
            }

            public void setScheme_id(int scheme_id) {
                this.scheme_id = scheme_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getDiscount_max_amount() {
                return discount_max_amount;
            }

            public void setDiscount_max_amount(int discount_max_amount) {
                this.discount_max_amount = discount_max_amount;
            }

            public String getSite_limit() {
                return site_limit;
            }

            public void setSite_limit(String site_limit) {
                this.site_limit = site_limit;
            }

            public String getStore_limit() {
                return store_limit;
            }

            public void setStore_limit(String store_limit) {
                this.store_limit = store_limit;
            }

            public String getGoods_limit() {
                return goods_limit;
            }

            public void setGoods_limit(String goods_limit) {
                this.goods_limit = goods_limit;
            }

            public OrderLimitBean getOrder_limit() {
                return order_limit;
            }

            public void setOrder_limit(OrderLimitBean order_limit) {
                this.order_limit = order_limit;
            }

            public String getUser_limit() {
                return user_limit;
            }

            public void setUser_limit(String user_limit) {
                this.user_limit = user_limit;
            }

            public int getGetable() {
                return getable;
            }

            public void setGetable(int getable) {
                this.getable = getable;
            }

            public int getReusable() {
                return reusable;
            }

            public void setReusable(int reusable) {
                this.reusable = reusable;
            }

            public int getMax_reusable_num() {
                return max_reusable_num;
            }

            public void setMax_reusable_num(int max_reusable_num) {
                this.max_reusable_num = max_reusable_num;
            }

            public int getMax_reusable_sum_amount() {
                return max_reusable_sum_amount;
            }

            public void setMax_reusable_sum_amount(int max_reusable_sum_amount) {
                this.max_reusable_sum_amount = max_reusable_sum_amount;
            }

            public int getMust_bind_to_user() {
                return must_bind_to_user;
            }

            public void setMust_bind_to_user(int must_bind_to_user) {
                this.must_bind_to_user = must_bind_to_user;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(int coupon_num) {
                this.coupon_num = coupon_num;
            }

            public int getUsed_times() {
                return used_times;
            }

            public void setUsed_times(int used_times) {
                this.used_times = used_times;
            }

            public int getValid_days() {
                return valid_days;
            }

            public void setValid_days(int valid_days) {
                this.valid_days = valid_days;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(String last_update_time) {
                this.last_update_time = last_update_time;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * Returns the stored list itself, so edits through it change this scheme.
             */
            public List<CouponTargetBean> getCouponTarget() {
                return CouponTarget;
            }

            public void setCouponTarget(List<CouponTargetBean> CouponTarget) {
                this.CouponTarget = CouponTarget;
            }

            /**
             * Holds order-level limits as Strings, so unlike the scheme's int amount this amount
             * stays text, e.g. "100" remains a String until a caller parses it.
             */
            public static class OrderLimitBean {

                private String amount;
                private String goods_both;

                /**
                 * Returns the String as set, which is null when the key was absent.
                 */
                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getGoods_both() {
                    return goods_both;
                }

                public void setGoods_both(String goods_both) {
                    this.goods_both = goods_both;
                }
            }

            /**
             * One target row of the scheme; its scheme_id repeats the parent's id, but nothing
             * checks that they match.
             */
            public static class CouponTargetBean {

                private int id;
                private int scheme_id;
                /**
                 * target_type is a String and target_id an int; the pair is stored as given, with
                 * no lookup.
                 */
                private String target_type;
                private int target_id;
                /**
                 * is_exclude is an int flag and status an int code, and both read 0 when unset;
                 * this class does not filter rows by either.
                 */
                private int is_exclude;
                private int status;
                /**
                 * The timestamps are Strings kept unparsed, matching the other time fields in this
                 * file.
                 */
                private String create_time;
                private String last_update_time;

                /**
                 * id and target_id are separate fields; both read 0 when unset.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getScheme_id() {
                    return scheme_id;
                }

                public void setScheme_id(int scheme_id) {
                    this.scheme_id = scheme_id;
                }

                public String getTarget_type() {
                    return target_type;
                }

                public void setTarget_type(String target_type) {
                    this.target_type = target_type;
                }

                public int getTarget_id() {
                    return target_id;
                }

                public void setTarget_id(int target_id) {
                    this.target_id = target_id;
                }

                public int getIs_exclude() {
                    return is_exclude;
                }

                public void setIs_exclude(int is_exclude) {
                    this.is_exclude = is_exclude;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                /**
                 * last_update_time is separate from create_time; setting one never touches the
                 * other.
                 */
                public String getLast_update_time() {
                    return last_update_time;
                }

                public void setLast_update_time(String last_update_time) {
                    this.last_update_time = last_update_time;
                }
            }
        }
    }
}
