/*
 * Holds the detail of one refund request: goods lines, photos, reason, amounts, return address,
 * progress steps and the allowed buttons. Progress comes as step_list entries, each a description
 * and a time, alongside step_title_list and current_step. The available actions come as plain
 * strings in useable_button_list. Only ExpressListBean.check has a setter; everything else is
 * read-only, and getters hand back the stored lists themselves.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class AfterSaleDetailBean {

    private String desc;
    private List<GoodsListBean> goods_list;
    /**
     * photo_list and photo_hash_list are separate lists with no link kept between them here;
     * pairing them by index is left to the caller.
     */
    private List<String> photo_list;
    private String refund_type;
    /**
     * create_date stays a raw String; parse it before sorting or comparing dates.
     */
    private String create_date;
    private String current_step;
    private String express_desc;
    private List<ExpressListBean> express_list;
    private String order_sn;
    private List<String> photo_hash_list;
    private String reason_desc;
    private int reason_id;
    /**
     * A double here, while GoodsListBean.refund_amount is a String; convert one before comparing
     * the two.
     */
    private double refund_amount;
    private String refund_sn;
    private String refund_type_name;
    private String refund_way;
    private String refund_way_name;
    private ReturnAddressBean return_address;
    /**
     * return_address_disable and return_express are ints, not booleans, and read 0 when unset.
     */
    private int return_address_disable;
    private int return_express;
    private int status;
    private List<StepListBean> step_list;
    private List<String> step_title_list;
    /**
     * Button identifiers as plain strings; nothing here checks them against a fixed set.
     */
    private List<String> useable_button_list;

    public String getDesc() {
        return desc;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public List<String> getPhoto_list() {
        return photo_list;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCurrent_step() {
        return current_step;
    }

    public String getExpress_desc() {
        return express_desc;
    }

    public List<ExpressListBean> getExpress_list() {
        return express_list;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public List<String> getPhoto_hash_list() {
        return photo_hash_list;
    }

    public String getReason_desc() {
        return reason_desc;
    }

    public int getReason_id() {
        return reason_id;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getRefund_type_name() {
        return refund_type_name;
    }

    public String getRefund_way() {
        return refund_way;
    }

    public String getRefund_way_name() {
        return refund_way_name;
    }

    public ReturnAddressBean getReturn_address() {
        return return_address;
    }

    public int getReturn_address_disable() {
        return return_address_disable;
    }

    public int getReturn_express() {
        return return_express;
    }

    public int getStatus() {
        return status;
    }

    public List<StepListBean> getStep_list() {
        return step_list;
    }

    public List<String> getStep_title_list() {
        return step_title_list;
    }

    public List<String> getUseable_button_list() {
        return useable_button_list;
    }

    /**
     * One progress entry: a description and a time, both unparsed Strings.
     */
    public static class StepListBean {

        private String desc;
        private String time;

        public String getDesc() {
            return desc;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * One selectable express option; check is the only field in AfterSaleDetailBean's nested types
     * with a setter.
     */
    public static class ExpressListBean {

        private int id;
        private String name;
        private String image;
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes the object in express_list in place; for a single choice, the caller must clear
         * the other entries itself.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * One refunded goods line; price and price_paid are doubles, but refund_amount is a String.
     */
    public static class GoodsListBean {

        private int goods_num;
        private int exp;
        private String goods_name;
        private int goods_type;
        private String image;
        private int order_goods_id;
        private double price;
        private double price_paid;
        private String refund_amount;

        public int getGoods_num() {
            return goods_num;
        }

        public int getExp() {
            return exp;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getImage() {
            return image;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public double getPrice() {
            return price;
        }

        public double getPrice_paid() {
            return price_paid;
        }

        public String getRefund_amount() {
            return refund_amount;
        }
    }

    /**
     * Has the same four fields as AfterSaleBean.ReturnAddressBean yet is a distinct type, so a
     * value of one cannot be passed where the other is expected.
     */
    public static class ReturnAddressBean {

        private String address;
        private String mobile;
        private String name;
        private String zip_code;

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getZip_code() {
            return zip_code;
        }
    }
}
