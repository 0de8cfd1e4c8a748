/*
 * Holds a message list with three counts: count, notice_count and promotion_count. Each ListBean
 * row has a read state, time, record id, title, type, content, and banner and target URLs. is_read
 * is the only field with a setter. The counts are separate fields and are not recomputed when a
 * row's is_read changes.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class DiscountMessBean {

    private int count;
    private List<ListBean> list;
    private int notice_count;
    private int promotion_count;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNotice_count() {
        return notice_count;
    }

    public int getPromotion_count() {
        return promotion_count;
    }

    public static class ListBean {

        private int is_read;
        private String notice_time;
        private int record_id;
        private String title;
        private String activity_type;
        private String content;
        private String promotion_banner_url;
        private String url;

        public int getIs_read() {
            return is_read;
        }

        /**
         * Stores the given int with no check and does not change the parent's counts.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getNotice_time() {
            return notice_time;
        }

        public int getRecord_id() {
            return record_id;
        }

        public String getTitle() {
            return title;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getContent() {
            return content;
        }

        public String getPromotion_banner_url() {
            return promotion_banner_url;
        }

        public String getUrl() {
            return url;
        }
    }
}
