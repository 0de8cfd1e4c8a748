/*
 * Wraps a list of help entries, each with an int content_id, a title, a click count, a creation
 * time, date_status and a promotion banner URL.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class HelpListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int content_id;
        private String title;
        private int click_num;
        /**
         * create_time is kept as a string, so ordering by it needs parsing. click_num and
         * date_status default to 0 when absent.
         */
        private String create_time;
        private int date_status;
        private String promotion_banner_url;

        public int getContent_id() {
            return content_id;
        }

        public String getTitle() {
            return title;
        }

        public int getClick_num() {
            return click_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getDate_status() {
            return date_status;
        }

        public String getPromotion_banner_url() {
            return promotion_banner_url;
        }
    }
}
