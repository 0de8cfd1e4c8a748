/*
 * Wraps a status and a list of categories, each an int id and a name, kept in the order given.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandTitleBean {

    private List<ResultBean> result;
    private int status;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private int cate_id;
        private String cate_name;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
