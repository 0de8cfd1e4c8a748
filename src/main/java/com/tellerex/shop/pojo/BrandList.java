/*
 * Models a status, a message and a result wrapping a list of brand entries, each with a url, a
 * logo and an int is_mark flag; all fields are read-only here.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class BrandList {

    private ResultBean result;
    private int status;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {

        /**
         * Returned without copying and null when absent, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String url;
            private String logo;
            private int is_mark;

            public String getUrl() {
                return url;
            }

            public String getLogo() {
                return logo;
            }

            public int getIs_mark() {
                return is_mark;
            }
        }
    }
}
