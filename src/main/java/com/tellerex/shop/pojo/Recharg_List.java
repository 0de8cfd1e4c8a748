/*
 * Holds a recharge response whose result has six fixed amount tiers, and regroups those tiers into
 * two display lists. Gson SerializedName annotations on ResultBean map the JSON keys "100", "200",
 * "500", "1000", "2000" and "5000" to six tier objects. All six share the same amount, description
 * and promotion-list shape. getPromotionRealBeans and getUnPromotionRealBeans walk the tiers in
 * ascending order and copy each tier with a non-zero amount into a fresh RealBean. They split the
 * tiers by whether the promotion list has entries. Both read result on every call, so result and
 * all six tiers must be set before either runs.
 */
package com.tellerex.shop.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope: message, status and timestamp are plain values from the response, and result
 * carries the tier data.
 */
public class Recharg_List {


    private String message;
    private int status;
    /**
     * Must be non-null before either list getter runs. Both getters dereference it and every tier
     * without null checks, so a missing result or tier throws NullPointerException.
     */
    private ResultBean result;
    private int timestamp;

    public List<RealBean> promotionRealBeans;
    public List<RealBean> unPromotionRealBeans;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    // Tiers with a non-zero amount and a non-empty promotion list
    public List<RealBean> getPromotionRealBeans() {
        // A new list and new RealBean objects are built on every call. Each bean's isSelect
        // therefore starts false, and a selection made on beans from an earlier call does not
        // carry over.
        List<RealBean> realBeans = new ArrayList<>();
        // A zero amount drops the tier from both this list and the unpromoted list; any other
        // value, negative included, passes. Tiers are checked 100, 200, 500, 1000, 2000, 5000, so
        // the result keeps that order whatever the JSON order.
        if (getResult().get_$100().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$100().getAmount());
            realBean.setPromotion_desc(getResult().get_$100().getPromotion_desc());
            // A tier is kept here only when its list is non-null and has at least one entry; the
            // bean built for any other tier is discarded. Example: 100 with amount 100 and list
            // ["x"], 200 with amount 0, and 500 with amount 500 and a null list give [100] here
            // and [500] from getUnPromotionRealBeans.
            if (getResult().get_$100().getPromotion_list()!=null&&getResult().get_$100().getPromotion_list().size()>0){
                // The tier's list reference is stored, not copied, so changes made through the
                // bean show in the tier and the other way round.
                realBean.setPromotion_list(getResult().get_$100().getPromotion_list());
                realBeans.add(realBean);
            }
        }
        // Same test and copy as the first tier, applied to the "200" tier.
        if (getResult().get_$200().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$200().getAmount());
            realBean.setPromotion_desc(getResult().get_$200().getPromotion_desc());
            if (getResult().get_$200().getPromotion_list()!=null&&getResult().get_$200().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$200().getPromotion_list());
                realBeans.add(realBean);
            }
        }
        // Same steps for the "500" tier, which comes after 200 even though ResultBean declares
        // 1000 first.
        if (getResult().get_$500().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$500().getAmount());
            realBean.setPromotion_desc(getResult().get_$500().getPromotion_desc());
            if (getResult().get_$500().getPromotion_list()!=null&&getResult().get_$500().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$500().getPromotion_list());

                realBeans.add(realBean);
            }
        }
        // Same steps for the "1000" tier.
        if (getResult().get_$1000().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$1000().getAmount());
            realBean.setPromotion_desc(getResult().get_$1000().getPromotion_desc());
            if (getResult().get_$1000().getPromotion_list()!=null&&getResult().get_$1000().getPromotion_list().size()>0){

                realBean.setPromotion_list(getResult().get_$1000().getPromotion_list());



                realBeans.add(realBean);
            }
        }
        // Same steps for the "2000" tier.
        if (getResult().get_$2000().getAmount() != 0) {


            RealBean realBean=new RealBean();

            realBean.setAmount(getResult().get_$2000().getAmount());
            realBean.setPromotion_desc(getResult().get_$2000().getPromotion_desc());
            if (getResult().get_$2000().getPromotion_list()!=null&&getResult().get_$2000().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$2000().getPromotion_list());
                realBeans.add(realBean);
            }
        }
        // Last tier checked, so a kept "5000" tier is always at the end of the list.
        if (getResult().get_$5000().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$5000().getAmount());
            realBean.setPromotion_desc(getResult().get_$5000().getPromotion_desc());
            if (getResult().get_$5000().getPromotion_list()!=null&&getResult().get_$5000().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$5000().getPromotion_list());

                realBeans.add(realBean);
            }
        }
        // Empty when every tier has amount 0 or no promotion entries; never null.
        return realBeans;
    }

    // Tiers with a non-zero amount and no promotion list
    public List<RealBean> getUnPromotionRealBeans() {
        // Mirrors getPromotionRealBeans with the list test inverted. Every tier with a non-zero
        // amount lands in exactly one of the two lists, and tiers appear in the same ascending
        // order.
        List<RealBean> realBeans = new ArrayList<>();
        if (getResult().get_$100().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$100().getAmount());
            realBean.setPromotion_desc(getResult().get_$100().getPromotion_desc());
            // A tier with a non-empty list takes the first branch and is not added. A null list
            // and an empty list both count as no promotion.
            if (getResult().get_$100().getPromotion_list()!=null&&getResult().get_$100().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$100().getPromotion_list());
            }else{
                // Beans added here never had setPromotion_list called, so their
                // getPromotion_list() returns null, even when the tier held an empty list. Check
                // for null before iterating.
                realBeans.add(realBean);
            }
        }
        if (getResult().get_$200().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$200().getAmount());
            realBean.setPromotion_desc(getResult().get_$200().getPromotion_desc());
            if (getResult().get_$200().getPromotion_list()!=null&&getResult().get_$200().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$200().getPromotion_list());
            }else{
                realBeans.add(realBean);
            }
        }
        // Same inverted test for the "500" tier.
        if (getResult().get_$500().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$500().getAmount());
            realBean.setPromotion_desc(getResult().get_$500().getPromotion_desc());
            if (getResult().get_$500().getPromotion_list()!=null&&getResult().get_$500().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$500().getPromotion_list());
            }else{
                realBeans.add(realBean);
            }
        }
        // Same inverted test for the "1000" tier.
        if (getResult().get_$1000().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$1000().getAmount());
            realBean.setPromotion_desc(getResult().get_$1000().getPromotion_desc());
            if (getResult().get_$1000().getPromotion_list()!=null&&getResult().get_$1000().getPromotion_list().size()>0){


                realBean.setPromotion_list(getResult().get_$1000().getPromotion_list());
            }else{

                realBeans.add(realBean);
            }
        }
        // Same inverted test for the "2000" tier.
        if (getResult().get_$2000().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$2000().getAmount());
            realBean.setPromotion_desc(getResult().get_$2000().getPromotion_desc());
            if (getResult().get_$2000().getPromotion_list()!=null&&getResult().get_$2000().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$2000().getPromotion_list());
            }else{
                realBeans.add(realBean);
            }
        }
        // Same inverted test for the "5000" tier, the last one checked.
        if (getResult().get_$5000().getAmount() != 0) {
            RealBean realBean=new RealBean();
            realBean.setAmount(getResult().get_$5000().getAmount());
            realBean.setPromotion_desc(getResult().get_$5000().getPromotion_desc());
            if (getResult().get_$5000().getPromotion_list()!=null&&getResult().get_$5000().getPromotion_list().size()>0){
                realBean.setPromotion_list(getResult().get_$5000().getPromotion_list());
            }else{
                realBeans.add(realBean);
            }
        }
        // Empty when all tiers are zero or all tiers have promotions; never null.
        return realBeans;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing Recharg_List and
     * can only be created through one, as the two getters do.
     */
    public class RealBean {
        private int amount;
        private String promotion_desc;
        private List<String> promotion_list;
        /**
         * Not filled from any tier. It starts false on every bean and changes only through
         * setSelect.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getPromotion_desc() {
            return promotion_desc;
        }

        public void setPromotion_desc(String promotion_desc) {
            this.promotion_desc = promotion_desc;
        }

        public List<String> getPromotion_list() {
            return promotion_list;
        }

        /**
         * Stores the given list reference as is; the getters pass the tier's own list.
         */
        public void setPromotion_list(List<String> promotion_list) {
            this.promotion_list = promotion_list;
        }
    }

    /**
     * Static nested class, so it can be created without a Recharg_List instance.
     */
    public static class ResultBean {

        /**
         * The JSON key is the digit string and the field name differs. The field can be renamed
         * without changing the mapping as long as the annotation stays.
         */
        @SerializedName("100")
        private _$100Bean tier100;

        @SerializedName("200")
        private _$200Bean tier200;

        /**
         * Declared between 200 and 500. Declaration order affects neither the JSON mapping nor the
         * order of the getter results.
         */
        @SerializedName("1000")
        private _$1000Bean tier1000;

        @SerializedName("500")
        private _$500Bean tier500;

        @SerializedName("2000")
        private _$2000Bean tier2000;

        @SerializedName("5000")
        private _$5000Bean tier5000;

        /**
         * Accessors keep the _$ prefix of the tier classes while the fields are named tierNNN.
         * Both list getters reach the tiers only through these accessors.
         */
        public _$200Bean get_$200() {
            return tier200;
        }

        public void set_$200(_$200Bean tier200) {
            this.tier200 = tier200;
        }

        public _$1000Bean get_$1000() {
            return tier1000;
        }

        public void set_$1000(_$1000Bean tier1000) {
            this.tier1000 = tier1000;
        }

        public _$100Bean get_$100() {
            return tier100;
        }

        public void set_$100(_$100Bean tier100) {
            this.tier100 = tier100;
        }


        public _$500Bean get_$500() {
            return tier500;
        }

        public void set_$500(_$500Bean tier500) {
            this.tier500 = tier500;
        }

        public _$2000Bean get_$2000() {
            return tier2000;
        }

        public void set_$2000(_$2000Bean tier2000) {
            this.tier2000 = tier2000;
        }

        public _$5000Bean get_$5000() {
            return tier5000;
        }

        public void set_$5000(_$5000Bean tier5000) {
            this.tier5000 = tier5000;
        }

        /**
         * The six tier classes below have the same three fields and accessors; only the JSON key
         * in ResultBean tells them apart.
         */
        public static class _$5000Bean {

            /**
             * An int that defaults to 0 when never set, and 0 removes the tier from both lists.
             */
            private int amount;
            private String promotion_desc;
            /**
             * Null or empty puts this tier in the unpromoted list when its amount is non-zero.
             */
            private List<String> promotion_list;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPromotion_desc() {
                return promotion_desc;
            }

            public void setPromotion_desc(String promotion_desc) {
                this.promotion_desc = promotion_desc;
            }

            public List<String> getPromotion_list() {
                return promotion_list;
            }

            public void setPromotion_list(List<String> promotion_list) {
                this.promotion_list = promotion_list;
            }
        }

        /**
         * Same shape as _$5000Bean, bound to key "2000".
         */
        public static class _$2000Bean {

            private int amount;
            private String promotion_desc;
            private List<String> promotion_list;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPromotion_desc() {
                return promotion_desc;
            }

            public void setPromotion_desc(String promotion_desc) {
                this.promotion_desc = promotion_desc;
            }

            public List<String> getPromotion_list() {
                return promotion_list;
            }

            public void setPromotion_list(List<String> promotion_list) {
                this.promotion_list = promotion_list;
            }
        }

        /**
         * Same shape, bound to key "500".
         */
        public static class _$500Bean {

            private int amount;
            private String promotion_desc;
            private List<String> promotion_list;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPromotion_desc() {
                return promotion_desc;
            }

            public void setPromotion_desc(String promotion_desc) {
                this.promotion_desc = promotion_desc;
            }

            public List<String> getPromotion_list() {
                return promotion_list;
            }

            public void setPromotion_list(List<String> promotion_list) {
                this.promotion_list = promotion_list;
            }
        }

        /**
         * Same shape, bound to key "100"; this is the first tier both getters check.
         */
        public static class _$100Bean {

            private int amount;
            private String promotion_desc;
            private List<String> promotion_list;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPromotion_desc() {
                return promotion_desc;
            }

            public void setPromotion_desc(String promotion_desc) {
                this.promotion_desc = promotion_desc;
            }

            public List<String> getPromotion_list() {
                return promotion_list;
            }

            public void setPromotion_list(List<String> promotion_list) {
                this.promotion_list = promotion_list;
            }
        }

        /**
         * Same shape, bound to key "1000".
         */
        public static class _$1000Bean {

            private int amount;
            private String promotion_desc;
            private List<String> promotion_list;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPromotion_desc() {
                return promotion_desc;
            }

            public void setPromotion_desc(String promotion_desc) {
                this.promotion_desc = promotion_desc;
            }

            public List<String> getPromotion_list() {
                return promotion_list;
            }

            public void setPromotion_list(List<String> promotion_list) {
                this.promotion_list = promotion_list;
            }
        }

        /**
         * Same shape, bound to key "200".
         */
        public static class _$200Bean {

            private int amount;
            private String promotion_desc;
            private List<String> promotion_list;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getPromotion_desc() {
                return promotion_desc;
            }

            public void setPromotion_desc(String promotion_desc) {
                this.promotion_desc = promotion_desc;
            }

            public List<String> getPromotion_list() {
                return promotion_list;
            }

            public void setPromotion_list(List<String> promotion_list) {
                // Stored by reference, so beans from getPromotionRealBeans share this list.
                this.promotion_list = promotion_list;
            }
        }
    }
}
