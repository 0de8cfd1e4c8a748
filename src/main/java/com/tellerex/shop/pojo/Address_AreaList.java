/*
 * Holds an area list reply: status and result.list of areas, each with area_id and name. Unlike
 * the account replies, it carries no message. A missing key leaves null or 0.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Address_AreaList {

    private ResultBean result;
    private int status;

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

            private int area_id;
            private String name;

            public int getArea_id() {
                return area_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
