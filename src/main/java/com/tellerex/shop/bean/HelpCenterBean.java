/*
 * Wraps a list of help categories, each an int category_id with a title. The list is null when its
 * key is missing.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class HelpCenterBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int category_id;
        private String title;

        public int getCategory_id() {
            return category_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
