/*
 * Holds a login reply: status, message, and a result that wraps the logged-in user's mobile, name,
 * sign, user_id, is_bind and token. There are no setters, so values come only from the mapper that
 * builds the object. A key missing from the reply leaves null or 0, and a missing result or
 * login_user makes its getter return null.
 */
package com.tellerex.shop.pojo;

public class Account_Login {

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

        private LoginUserBean login_user;

        public LoginUserBean getLogin_user() {
            return login_user;
        }

        public static class LoginUserBean {

            private String mobile;
            private String name;
            private String sign;
            private int user_id;
            private int is_bind;
            private String token;

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getSign() {
                return sign;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getIs_bind() {
                return is_bind;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
