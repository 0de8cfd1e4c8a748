/*
 * Holds one notice message: title, content, type, time, avatar, int flags and an extra_data block
 * of order details kept as Strings. content and type have setters, so a caller can rewrite the
 * text or kind of a message in place.
 */
package com.tellerex.shop.bean;

public class BuTieMsgBean {

    private String notice_time;
    private String content;
    /**
     * Null when the data has no such block, so its fields need a null check before they are read.
     */
    private ExtraDataBean extra_data;
    private int is_qt;
    private int is_vip;
    private String avatar_url;
    private String title;
    private String type;

    public String getNotice_time() {
        return notice_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ExtraDataBean getExtra_data() {
        return extra_data;
    }

    public int getIs_qt() {
        return is_qt;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ExtraDataBean {

        /**
         * All amounts here are Strings; parse them before summing, e.g. order_amount with
         * qt_amount.
         */
        private String money;
        private String order_amount;
        private String order_sn;
        private String qt_amount;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getQt_amount() {
            return qt_amount;
        }

        public String getTime() {
            return time;
        }
    }
}
