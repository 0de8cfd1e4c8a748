/*
 * Maps a response whose result holds params_string as a nested object with appid, noncestr,
 * package, partnerid, prepayid, sign and timestamp strings, next to an int status.
 */
package com.tellerex.shop.pojo;

import com.google.gson.annotations.SerializedName;

public class WxBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        /**
         * Unlike in Order_Pay_For_alipay, params_string here is an object, not a string.
         */
        private ParamsStringBean params_string;

        public ParamsStringBean getParams_string() {
            return params_string;
        }

        public static class ParamsStringBean {

            private String appid;
            private String noncestr;
            /**
             * package is a Java keyword, so the annotation maps that JSON key to packageX; without
             * it the value would stay null.
             */
            @SerializedName("package")
            private String packageX;
            private String partnerid;
            private String prepayid;
            private String sign;
            /**
             * timestamp is a String, so it is kept exactly as sent, with no number parsing.
             */
            private String timestamp;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
