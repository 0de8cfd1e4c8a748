/*
 * Models a message center. It holds an int count, separate unread counters for notices and
 * promotions, and a list of groups labelled by a time string. Each group holds notice entries with
 * a title, content, links and an unread value. NoticeListBean is the only class here with a
 * setter, so after filling, unread is the one value client code can change in place; the top-level
 * counters are not recomputed from it.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class MessCenterBean {

    private int count;
    private List<ListBean> list;
    private int notice_unread;
    private int promotion_unread;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNotice_unread() {
        return notice_unread;
    }

    public int getPromotion_unread() {
        return promotion_unread;
    }

    /**
     * Each group pairs one time string with the notices under it. notice_list stays null if never
     * filled, so check it before iterating.
     */
    public static class ListBean {

        private List<NoticeListBean> notice_list;
        private String time;

        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public String getTime() {
            return time;
        }

        public static class NoticeListBean {

            private String title;
            /**
             * Stored as an int rather than a boolean, so any integer can be held; nothing here
             * limits it to 0 and 1.
             */
            private int unread;
            private String content;
            private String activity_type;
            private int content_id;
            private String promotion_banner_url;
            private String url;

            public String getTitle() {
                return title;
            }

            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }

            public String getContent() {
                return content;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public int getContent_id() {
                return content_id;
            }

            public String getPromotion_banner_url() {
                return promotion_banner_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
