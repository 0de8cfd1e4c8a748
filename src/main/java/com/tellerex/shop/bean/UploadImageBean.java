/*
 * Holds a result with a hash and a url string. A missing result leaves getResult() returning null,
 * so callers must guard before reading either field.
 */
package com.tellerex.shop.bean;

public class UploadImageBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String hash;
        private String url;

        public String getHash() {
            return hash;
        }

        public String getUrl() {
            return url;
        }
    }
}
