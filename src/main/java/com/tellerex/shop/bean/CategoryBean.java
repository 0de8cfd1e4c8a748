/*
 * Describes a category page. list holds titled sections (ListBeanX), each with a count, a url and
 * its own list of logo/title/url entries. top_category_list holds the top-level categories, and
 * unread_notice_num holds a count. Only is_current on TopCategoryListBean has a setter, so it is
 * the one field callers may change.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class CategoryBean {

    private List<ListBeanX> list;
    private List<TopCategoryListBean> top_category_list;
    private int unread_notice_num;

    public List<ListBeanX> getList() {
        return list;
    }

    public List<TopCategoryListBean> getTop_category_list() {
        return top_category_list;
    }

    public int getUnread_notice_num() {
        return unread_notice_num;
    }

    public static class ListBeanX {

        /**
         * count is stored apart from list, and nothing ties it to the list's size.
         */
        private int count;
        private List<ListBean> list;
        private String title;
        private String url;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public static class ListBean {

            private String logo;
            private String title;
            private String url;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class TopCategoryListBean {

        private String title;
        private int category_id;
        /**
         * is_current is an int. setIs_current stores any value without a check, so keeping only
         * one current entry across top_category_list is up to the caller.
         */
        private int is_current;
        private int type;

        public String getTitle() {
            return title;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getIs_current() {
            return is_current;
        }

        public void setIs_current(int is_current) {
            this.is_current = is_current;
        }

        public int getType() {
            return type;
        }
    }
}
