/*
 * Holds an int status and a result list of entries, each an entname string with a string id.
 * result is null when its key is missing.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvoiceTitleNameBean {

    private List<ResultBean> result;
    private int status;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String entname;
        private String id;

        public String getEntname() {
            return entname;
        }

        public String getId() {
            return id;
        }
    }
}
