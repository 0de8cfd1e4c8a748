/*
 * Models a status, a message and a result holding a list of entries, each with one boolean
 * is_collected.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Collection_Remove {

    private String message;
    private ResultBean result;
    private int status;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * A primitive boolean that defaults to false, so an unset entry reads as not
             * collected.
             */
            private boolean is_collected;

            public boolean isIs_collected() {
                return is_collected;
            }
        }
    }
}
