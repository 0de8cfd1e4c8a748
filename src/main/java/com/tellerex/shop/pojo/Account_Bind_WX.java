/*
 * Holds a reply's message, status and result, whose only value is a WeChat nickname. A key missing
 * from the reply leaves null or 0.
 */
package com.tellerex.shop.pojo;

public class Account_Bind_WX {

    private String message;
    private int status;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String weixin_nickname;

        public String getWeixin_nickname() {
            return weixin_nickname;
        }
    }
}
