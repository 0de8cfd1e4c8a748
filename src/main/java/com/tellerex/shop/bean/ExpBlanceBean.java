/*
 * Holds an account balance snapshot together with a page of flow records for it. The outer object
 * carries several int amount totals, the asset type, title, account and a record count, and its
 * list holds ListBean entries that each describe one movement with amounts before and after it.
 * Every member is a private field with a getter that returns it and a setter that overwrites it.
 * No method checks, copies or derives any value, so any relation between the totals is left to
 * whoever fills the object.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class ExpBlanceBean extends BaseBean {

    /**
     * All amounts are int, so a field never set reads as 0, which cannot be told apart from a real
     * zero balance; values above 2,147,483,647 do not fit.
     */
    private int amount_preview;
    private int amount;
    private int amount_freeze;
    private int amount_income_total;
    private int amount_expenses_total;
    /**
     * The String fields default to null rather than empty text, so code that shows or compares
     * them must allow for null.
     */
    private String asset_type;
    private String title;
    private String account;
    private int amount_useable;
    /**
     * count is stored separately from list, and nothing ties it to list.size(); for example count
     * can be 40 while list holds 10 entries, or list can be null while count is nonzero.
     */
    private int count;
    private List<ListBean> list;

    public int getAmount_preview() {
        return amount_preview;
    }

    public void setAmount_preview(int amount_preview) {
        this.amount_preview = amount_preview;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount_freeze() {
        return amount_freeze;
    }

    public void setAmount_freeze(int amount_freeze) {
        this.amount_freeze = amount_freeze;
    }

    public int getAmount_income_total() {
        return amount_income_total;
    }

    public void setAmount_income_total(int amount_income_total) {
        this.amount_income_total = amount_income_total;
    }

    public int getAmount_expenses_total() {
        return amount_expenses_total;
    }

    public void setAmount_expenses_total(int amount_expenses_total) {
        this.amount_expenses_total = amount_expenses_total;
    }

    public String getAsset_type() {
        return asset_type;
    }

    public void setAsset_type(String asset_type) {
        this.asset_type = asset_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAmount_useable() {
        return amount_useable;
    }

    public void setAmount_useable(int amount_useable) {
        this.amount_useable = amount_useable;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing entries through
     * it changes this object; it is null if never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record in list, giving the movement amount and three before/after pairs for the plain,
     * freeze and preview amounts, plus type codes, display names, a serial number, a description
     * and a creation time. No method computes the after values from the before values and amount,
     * so each pair is kept only as supplied and may not add up.
     */
    public static class ListBean {

        private int flow_id;
        private String asset_type;
        private String type;
        private int amount;
        private int before_amount;
        private int before_amount_freeze;
        private int before_amount_preview;
        private int after_amount;
        private int after_amount_freeze;
        private int after_amount_preview;
        private String record_type;
        private String record_sn;
        private String type_name;
        private String record_type_name;
        private String desc;
        /**
         * create_time is kept as text with no parsing, so ordering records by time needs the
         * caller to parse it; String.compareTo orders only by characters.
         */
        private String create_time;

        public int getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(int flow_id) {
            this.flow_id = flow_id;
        }

        public String getAsset_type() {
            return asset_type;
        }

        public void setAsset_type(String asset_type) {
            this.asset_type = asset_type;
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

        public int getBefore_amount() {
            return before_amount;
        }

        public void setBefore_amount(int before_amount) {
            this.before_amount = before_amount;
        }

        public int getBefore_amount_freeze() {
            return before_amount_freeze;
        }

        public void setBefore_amount_freeze(int before_amount_freeze) {
            this.before_amount_freeze = before_amount_freeze;
        }

        public int getBefore_amount_preview() {
            return before_amount_preview;
        }

        public void setBefore_amount_preview(int before_amount_preview) {
            this.before_amount_preview = before_amount_preview;
        }

        public int getAfter_amount() {
            return after_amount;
        }

        public void setAfter_amount(int after_amount) {
            this.after_amount = after_amount;
        }

        public int getAfter_amount_freeze() {
            return after_amount_freeze;
        }

        public void setAfter_amount_freeze(int after_amount_freeze) {
            this.after_amount_freeze = after_amount_freeze;
        }

        public int getAfter_amount_preview() {
            return after_amount_preview;
        }

        public void setAfter_amount_preview(int after_amount_preview) {
            this.after_amount_preview = after_amount_preview;
        }

        public String getRecord_type() {
            return record_type;
        }

        public void setRecord_type(String record_type) {
            this.record_type = record_type;
        }

        public String getRecord_sn() {
            return record_sn;
        }

        public void setRecord_sn(String record_sn) {
            this.record_sn = record_sn;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
