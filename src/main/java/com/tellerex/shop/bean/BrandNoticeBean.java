/*
 * Holds a list of brand notice rows, each with the brand's identity, the latest notice title and
 * time, int flags and an unread count. Only the unread count can be changed, through its setter.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandNoticeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int brand_id;
        private String brand_title;
        /**
         * is_top, receive_notice and usually_buy are int flags that read 0 when unset.
         */
        private int is_top;
        private String logo_url;
        private String notice_time;
        private int receive_notice;
        private String title;
        /**
         * The setter stores any int as given, e.g. setting 0 after reading leaves no unread
         * notices shown.
         */
        private int unread_notice_num;
        private int usually_buy;

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand_title() {
            return brand_title;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getNotice_time() {
            return notice_time;
        }

        public int getReceive_notice() {
            return receive_notice;
        }

        public String getTitle() {
            return title;
        }

        public int getUnread_notice_num() {
            return unread_notice_num;
        }

        public void setUnread_notice_num(int unread_notice_num) {
            this.unread_notice_num = unread_notice_num;
        }

        public int getUsually_buy() {
            return usually_buy;
        }
    }
}
