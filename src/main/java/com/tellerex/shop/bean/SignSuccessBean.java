/*
 * Wraps a single NoticeBean, which carries the values read when a successful sign-in is shown to
 * the user. A reader checks status first. It then uses continuously_days to pick either the daily
 * group or the continuous group of fields. Each group has the same four coupon strings, title,
 * type, amount and discount, and each has its own experience number.
 */
package com.tellerex.shop.bean;

/**
 * 签到成功的时候传到签到弹框的信息
 */
public class SignSuccessBean extends BaseBean {

    /**
     * status : 
     * daily_exp_num : 
     * daily_coupon_title : 
     * daily_coupon_type : 
     * daily_coupon_amount : 
     * daily_coupon_discount : 
     * continuously_coupon_title : 
     * continuously_coupon_type : 
     * continuously_coupon_amount : 
     * continuously_coupon_discount : 
     * continuously_exp_num : 
     */

    private NoticeBean notice;

    /**
     * Returns null if no notice was set, so callers must check it before reading any of its
     * fields.
     */
    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * Static nested holder for the notice values. Unlike the outer class, it does not extend
     * BaseBean.
     */
    public static class NoticeBean {
        /**
         * The int defaults to 0 when never set, and by the rule in its own comment that falls
         * under "other". A notice with no status therefore leads to no dialog.
         */
        private int status;//是否应该弹出弹框（1：弹出；其它：不弹出）
        /**
         * Like status, an unset value of 0 falls under "other", which selects the daily wording.
         */
        private int continuously_days;//是否连续相关（1：连续，显示连续的连续达标信息；其它：不连续，显示每日签到相关的文案）
        private int daily_exp_num;//全局均显示文案：恭喜您签到获得XX经验值
        /**
         * The daily coupon title, type, amount and discount are all Strings, so numeric amounts or
         * discounts must be parsed before any arithmetic.
         */
        private String daily_coupon_title;//日签发的优惠券title，为空表示没发，不弹优惠券页面
        private String daily_coupon_type;//优惠券类型
        private String daily_coupon_amount;//优惠券满减
        private String daily_coupon_discount;//优惠券折扣
        /**
         * These four continuous-coupon fields mirror the four daily-coupon fields one for one,
         * with the same empty-title rule.
         */
        private String continuously_coupon_title;//连续达标的优惠券title，为空表示没发，不弹优惠券页面
        private String continuously_coupon_type;//优惠券类型
        private String continuously_coupon_amount;//优惠券满减
        private String continuously_coupon_discount;//优惠券折扣
        /**
         * Because the int defaults to 0, a missing value lands on the same "not shown" case as an
         * explicit 0.
         */
        private int continuously_exp_num;//连续达标的经验，为0表示没有，不显示

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getContinuously_days() {
            return continuously_days;
        }

        public void setContinuously_days(int continuously_days) {
            this.continuously_days = continuously_days;
        }

        public int getDaily_exp_num() {
            return daily_exp_num;
        }

        public void setDaily_exp_num(int daily_exp_num) {
            this.daily_exp_num = daily_exp_num;
        }

        public String getDaily_coupon_title() {
            return daily_coupon_title;
        }

        public void setDaily_coupon_title(String daily_coupon_title) {
            this.daily_coupon_title = daily_coupon_title;
        }

        public String getDaily_coupon_type() {
            return daily_coupon_type;
        }

        public void setDaily_coupon_type(String daily_coupon_type) {
            this.daily_coupon_type = daily_coupon_type;
        }

        public String getDaily_coupon_amount() {
            return daily_coupon_amount;
        }

        public void setDaily_coupon_amount(String daily_coupon_amount) {
            this.daily_coupon_amount = daily_coupon_amount;
        }

        public String getDaily_coupon_discount() {
            return daily_coupon_discount;
        }

        public void setDaily_coupon_discount(String daily_coupon_discount) {
            this.daily_coupon_discount = daily_coupon_discount;
        }

        public String getContinuously_coupon_title() {
            return continuously_coupon_title;
        }

        public void setContinuously_coupon_title(String continuously_coupon_title) {
            this.continuously_coupon_title = continuously_coupon_title;
        }

        public String getContinuously_coupon_type() {
            return continuously_coupon_type;
        }

        public void setContinuously_coupon_type(String continuously_coupon_type) {
            this.continuously_coupon_type = continuously_coupon_type;
        }

        public String getContinuously_coupon_amount() {
            return continuously_coupon_amount;
        }

        public void setContinuously_coupon_amount(String continuously_coupon_amount) {
            this.continuously_coupon_amount = continuously_coupon_amount;
        }

        public String getContinuously_coupon_discount() {
            return continuously_coupon_discount;
        }

        public void setContinuously_coupon_discount(String continuously_coupon_discount) {
            this.continuously_coupon_discount = continuously_coupon_discount;
        }

        public int getContinuously_exp_num() {
            return continuously_exp_num;
        }

        public void setContinuously_exp_num(int continuously_exp_num) {
            this.continuously_exp_num = continuously_exp_num;
        }
    }
}
