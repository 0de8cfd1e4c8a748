/*
 * Carries a balance summary plus a page of ledger rows. The outer object stores totals and a
 * count, and list holds ListBean rows; nothing links count to the list size or keeps the totals
 * consistent with the rows, so callers read each value as given. Extending BaseBean makes the
 * outer class Serializable, while the nested ListBean does not extend it.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BalanceBen extends BaseBean {

    /**
     * The first four amounts are Strings stored unparsed, while preview and useable are doubles; a
     * caller comparing them must convert the String ones first.
     */
    private String amount;
    private String amount_expenses_total;
    private String amount_freeze;
    private String amount_income_total;
    /**
     * Primitive doubles default to 0.0, so a missing preview or useable amount cannot be told
     * apart from a real zero.
     */
    private double amount_preview;
    private double amount_useable;
    /**
     * Independent of list: a count of 20 with a list of 10 entries is held as is, so paging code
     * should not assume count equals list.size().
     */
    private int count;
    /**
     * May be null if never set; the getter returns the stored reference itself, so changes made
     * through it affect this object.
     */
    private List<ListBean> list;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount_expenses_total() {
        return amount_expenses_total;
    }

    public void setAmount_expenses_total(String amount_expenses_total) {
        this.amount_expenses_total = amount_expenses_total;
    }

    public String getAmount_freeze() {
        return amount_freeze;
    }

    public void setAmount_freeze(String amount_freeze) {
        this.amount_freeze = amount_freeze;
    }

    public String getAmount_income_total() {
        return amount_income_total;
    }

    public void setAmount_income_total(String amount_income_total) {
        this.amount_income_total = amount_income_total;
    }

    public double getAmount_preview() {
        return amount_preview;
    }

    public void setAmount_preview(double amount_preview) {
        this.amount_preview = amount_preview;
    }

    public double getAmount_useable() {
        return amount_useable;
    }

    public void setAmount_useable(double amount_useable) {
        this.amount_useable = amount_useable;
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
     * One ledger row, static so it can be created without an enclosing BalanceBen. Main, freeze
     * and preview amounts each exist in before and after forms, and the class never computes one
     * from another.
     */
    public static class ListBean {
        /**
         * The after values are stored, not derived: before_amount 100.0 and amount 20.0 do not
         * produce any after_amount here; it holds only what was set.
         */
        private double after_amount;
        private double after_amount_freeze;
        private double after_amount_preview;
        private double amount;
        private double av_amount;
        private double freeze_amount;
        private double before_amount;
        private double before_amount_freeze;
        /**
         * asset_type sits among the doubles but is a String, like the type and name fields, and is
         * returned exactly as set.
         */
        private String asset_type;
        private double before_amount_preview;
        private String create_time;
        private String desc;
        /**
         * flow_id is a primitive int, so rows lacking it all read 0 and cannot serve as a unique
         * key in that case.
         */
        private int flow_id;
        private String record_sn;
        private String record_type;
        private String record_type_name;
        private String type;
        private String type_name;

        public double getAfter_amount() {
            return after_amount;
        }

        public void setAfter_amount(double after_amount) {
            this.after_amount = after_amount;
        }

        public double getAfter_amount_freeze() {
            return after_amount_freeze;
        }

        public void setAfter_amount_freeze(double after_amount_freeze) {
            this.after_amount_freeze = after_amount_freeze;
        }

        public double getAfter_amount_preview() {
            return after_amount_preview;
        }

        public void setAfter_amount_preview(double after_amount_preview) {
            this.after_amount_preview = after_amount_preview;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getAsset_type() {
            return asset_type;
        }

        public void setAsset_type(String asset_type) {
            this.asset_type = asset_type;
        }

        public double getBefore_amount() {
            return before_amount;
        }

        public void setBefore_amount(double before_amount) {
            this.before_amount = before_amount;
        }

        public double getBefore_amount_freeze() {
            return before_amount_freeze;
        }

        public void setBefore_amount_freeze(double before_amount_freeze) {
            this.before_amount_freeze = before_amount_freeze;
        }

        public double getBefore_amount_preview() {
            return before_amount_preview;
        }

        public void setBefore_amount_preview(double before_amount_preview) {
            this.before_amount_preview = before_amount_preview;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(int flow_id) {
            this.flow_id = flow_id;
        }

        public String getRecord_sn() {
            return record_sn;
        }

        public void setRecord_sn(String record_sn) {
            this.record_sn = record_sn;
        }

        public String getRecord_type() {
            return record_type;
        }

        public void setRecord_type(String record_type) {
            this.record_type = record_type;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * type and type_name are separate fields; setting one leaves the other unchanged.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getAv_amount() {
            return av_amount;
        }

        public void setAv_amount(double av_amount) {
            this.av_amount = av_amount;
        }

        public double getFreeze_amount() {
            return freeze_amount;
        }

        public void setFreeze_amount(double freeze_amount) {
            this.freeze_amount = freeze_amount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
