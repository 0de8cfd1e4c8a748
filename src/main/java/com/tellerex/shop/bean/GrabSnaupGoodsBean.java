/*
 * Models a whole response for a list of activity goods: a status code, a timestamp and a
 * ResultBean. The ResultBean pairs one InfoBean of activity rules and counters with a count and a
 * list of goods entries. Each goods ListBean has its own nested PromotionBean, which in turn holds
 * DescListBean entries, so callers read the data top down, as in getResult().getList(). It does
 * not extend BaseBean and declares status itself. Every accessor only reads or writes one field;
 * no limit, count or price is checked or computed here.
 */
package com.tellerex.shop.bean;

import java.util.List;

/**
 * Callers walking the tree must check each level for null, since result, info, list and promotion
 * stay null if never set; for example getResult().getInfo().getName() throws NullPointerException
 * when result was never set.
 */
public class GrabSnaupGoodsBean {

    /**
     * status is an int defaulting to 0, so a status that was never set reads the same as a status
     * of 0.
     */
    private int status;
    private ResultBean result;
    private long timestamp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Pairs the activity's InfoBean with count and the goods list; count is its own field and is
     * not derived from list.size(), so the two can differ, for example a count of 30 with a list
     * of 10 entries.
     */
    public static class ResultBean {

        private InfoBean info;
        private int count;

        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds the rules and running counters of one activity: start, end and preheat start times
         * as text, limit fields and counter fields in total, daily and per-user groupings, a user
         * buyable number and a goods price. user_buyable_num is stored as supplied and is not
         * worked out from the limits and counters.
         */
        public static class InfoBean {

            private int activity_id;
            private String name;
            private String title;
            /**
             * The three time fields are Strings with no parsing, so deciding whether the activity
             * has started, is in preheat or has ended needs the caller to parse them.
             */
            private String start_time;
            private String end_time;
            /**
             * freight_free is an int flag, not a boolean, and reads 0 when never set.
             */
            private int freight_free;
            /**
             * The four limit fields and the four counter fields below are separate ints, and no
             * method compares any of them, so values are stored as supplied, for example num_total
             * 120 alongside num_limit_total 100.
             */
            private int num_limit_total;
            private int num_limit_user_total;
            private int num_limit_daily;
            private int num_limit_user_daily;
            private String rule_desc;
            private String preheat_start_time;
            private int num_total;
            private int num_daily;
            private int num_total_user;
            private int num_daily_user;
            private int user_buyable_num;
            /**
             * goods_price is an int here while the ListBean entries keep price as a String, so
             * comparing the two needs a parse or format step.
             */
            private int goods_price;

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getFreight_free() {
                return freight_free;
            }

            public void setFreight_free(int freight_free) {
                this.freight_free = freight_free;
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

            public int getNum_limit_total() {
                return num_limit_total;
            }

            public void setNum_limit_total(int num_limit_total) {
                this.num_limit_total = num_limit_total;
            }

            public int getNum_limit_user_total() {
                return num_limit_user_total;
            }

            public void setNum_limit_user_total(int num_limit_user_total) {
                this.num_limit_user_total = num_limit_user_total;
            }

            public int getNum_limit_daily() {
                return num_limit_daily;
            }

            public void setNum_limit_daily(int num_limit_daily) {
                this.num_limit_daily = num_limit_daily;
            }

            public int getNum_limit_user_daily() {
                return num_limit_user_daily;
            }

            public void setNum_limit_user_daily(int num_limit_user_daily) {
                this.num_limit_user_daily = num_limit_user_daily;
            }

            public String getRule_desc() {
                return rule_desc;
            }

            public void setRule_desc(String rule_desc) {
                this.rule_desc = rule_desc;
            }

            public String getPreheat_start_time() {
                return preheat_start_time;
            }

            public void setPreheat_start_time(String preheat_start_time) {
                this.preheat_start_time = preheat_start_time;
            }

            public int getNum_total() {
                return num_total;
            }

            public void setNum_total(int num_total) {
                this.num_total = num_total;
            }

            public int getNum_daily() {
                return num_daily;
            }

            public void setNum_daily(int num_daily) {
                this.num_daily = num_daily;
            }

            public int getNum_total_user() {
                return num_total_user;
            }

            public void setNum_total_user(int num_total_user) {
                this.num_total_user = num_total_user;
            }

            public int getNum_daily_user() {
                return num_daily_user;
            }

            public void setNum_daily_user(int num_daily_user) {
                this.num_daily_user = num_daily_user;
            }

            public int getUser_buyable_num() {
                return user_buyable_num;
            }

            public void setUser_buyable_num(int user_buyable_num) {
                this.user_buyable_num = user_buyable_num;
            }

            public int getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(int goods_price) {
                this.goods_price = goods_price;
            }
        }

        /**
         * One goods entry in the activity list, with spec and display data, a corner image, a
         * percent, a presell delivery day count, a goods type, a credential-price flag and text, a
         * remind flag and a nested PromotionBean.
         */
        public static class ListBean {

            private int goods_spec_id;
            private String spec_name;
            private String image;
            private String goods_name;
            private String price;
            private String price_market;
            private String url;
            private String corner_image;
            /**
             * is_remind is the only boolean in this tree, so its getter follows the JavaBeans isX
             * pattern and becomes isIs_remind; renaming the field or getter changes the property
             * name that bean tools see.
             */
            private boolean is_remind;
            /**
             * percent is a plain int with no range check here, so a value of 130 or -5 is stored
             * as is.
             */
            private int percent;
            /**
             * presell_delivery_day is an int count in the entry, while the nested PromotionBean
             * keeps presell_delivery_date as an untyped Object; nothing here reconciles the two.
             */
            private int presell_delivery_day;
            private int goods_type;
            private int has_credential_price;
            private String credential_price;
            /**
             * Because PromotionBean is declared as a member of this ListBean, this field resolves
             * to that nested class and not to any package-level PromotionBean, so it is a
             * different type from the promotion in GoodsNewBean and values cannot be assigned
             * across without copying field by field.
             */
            private PromotionBean promotion;

            public String getCorner_image() {
                return corner_image;
            }

            public void setCorner_image(String corner_image) {
                this.corner_image = corner_image;
            }

            public int getPresell_delivery_day() {
                return presell_delivery_day;
            }

            public void setPresell_delivery_day(int presell_delivery_day) {
                this.presell_delivery_day = presell_delivery_day;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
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

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public PromotionBean getPromotion() {
                return promotion;
            }

            public void setPromotion(PromotionBean promotion) {
                this.promotion = promotion;
            }

            /**
             * Returns false when the flag was never set, since that is the boolean default.
             */
            public boolean isIs_remind() {
                return is_remind;
            }

            public void setIs_remind(boolean is_remind) {
                this.is_remind = is_remind;
            }

            /**
             * Promotion details for one goods entry: a minimum goods number, activity and
             * new-customer prices as text, six int flags for bargain, group buying, presell, snap
             * up, new customer and discount, label and image urls, a coupon flag, a presell
             * delivery date, an activity limit, a discount end time, text labels and DescListBean
             * entries. The flags are independent ints; nothing here stops several from being set
             * at once or keeps the prices in line with them.
             */
            public static class PromotionBean {

                private int min_goods_num;
                private String activity_price;
                private String new_customer_activity_price;
                private int is_bargain;
                private int is_group_buying;
                private int is_presell;
                private int is_snap_up;
                private int is_new_customer;
                private int is_discount;
                private String icon_label_url;
                private String image_url;
                private int coupon_useable;
                /**
                 * presell_delivery_date is typed Object, so any assigned value keeps its own
                 * runtime type, and a reader has to check with instanceof before casting; a cast
                 * to the wrong type throws ClassCastException.
                 */
                private Object presell_delivery_date;
                private int activity_num_limit;
                /**
                 * discount_end_time is plain text and is not parsed here, like the activity times
                 * in InfoBean.
                 */
                private String discount_end_time;
                /**
                 * labels and desc_list are null if never set, and their getters return the stored
                 * lists themselves, so edits made through them change this promotion.
                 */
                private List<String> labels;
                private List<DescListBean> desc_list;

                public int getMin_goods_num() {
                    return min_goods_num;
                }

                public void setMin_goods_num(int min_goods_num) {
                    this.min_goods_num = min_goods_num;
                }

                public String getActivity_price() {
                    return activity_price;
                }

                public void setActivity_price(String activity_price) {
                    this.activity_price = activity_price;
                }

                public String getNew_customer_activity_price() {
                    return new_customer_activity_price;
                }

                public void setNew_customer_activity_price(String new_customer_activity_price) {
                    this.new_customer_activity_price = new_customer_activity_price;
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

                public int getIs_new_customer() {
                    return is_new_customer;
                }

                public void setIs_new_customer(int is_new_customer) {
                    this.is_new_customer = is_new_customer;
                }

                public int getIs_discount() {
                    return is_discount;
                }

                public void setIs_discount(int is_discount) {
                    this.is_discount = is_discount;
                }

                public String getIcon_label_url() {
                    return icon_label_url;
                }

                public void setIcon_label_url(String icon_label_url) {
                    this.icon_label_url = icon_label_url;
                }

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public int getCoupon_useable() {
                    return coupon_useable;
                }

                public void setCoupon_useable(int coupon_useable) {
                    this.coupon_useable = coupon_useable;
                }

                public Object getPresell_delivery_date() {
                    return presell_delivery_date;
                }

                public void setPresell_delivery_date(Object presell_delivery_date) {
                    this.presell_delivery_date = presell_delivery_date;
                }

                public int getActivity_num_limit() {
                    return activity_num_limit;
                }

                public void setActivity_num_limit(int activity_num_limit) {
                    this.activity_num_limit = activity_num_limit;
                }

                public String getDiscount_end_time() {
                    return discount_end_time;
                }

                public void setDiscount_end_time(String discount_end_time) {
                    this.discount_end_time = discount_end_time;
                }

                public List<String> getLabels() {
                    return labels;
                }

                public void setLabels(List<String> labels) {
                    this.labels = labels;
                }

                public List<DescListBean> getDesc_list() {
                    return desc_list;
                }

                public void setDesc_list(List<DescListBean> desc_list) {
                    this.desc_list = desc_list;
                }

                /**
                 * One description entry of a promotion, holding an int plan id with label and
                 * description text; plan_id reads 0 when never set, the same as an entry whose id
                 * really is 0.
                 */
                public static class DescListBean {

                    private int plan_id;
                    private String label;
                    private String desc;

                    public int getPlan_id() {
                        return plan_id;
                    }

                    public void setPlan_id(int plan_id) {
                        this.plan_id = plan_id;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }
                }
            }
        }
    }
}
