/*
 * Lists ListBean entries with a title, description, ids and counts. All are read-only except
 * select, which has a setter.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BuyHelpBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private int helper_id;
        private int goods_count;
        private int has_promotion;
        private int is_add;
        private String description;
        /**
         * select starts false on each new ListBean and changes only through setSelect. The int
         * fields has_promotion and is_add have no setters and are never checked here.
         */
        private boolean select;

        public String getTitle() {
            return title;
        }

        public int getHelper_id() {
            return helper_id;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public int getHas_promotion() {
            return has_promotion;
        }

        public int getIs_add() {
            return is_add;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
