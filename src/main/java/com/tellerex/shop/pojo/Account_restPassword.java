/*
 * Holds a password reset reply in the same shape as the login reply: status, message and
 * result.login_user, here with only mobile, name, sign and user_id. Keys missing from the reply
 * leave null or 0, and a missing result or login_user gives null from its getter.
 */
package com.tellerex.shop.pojo;

public class Account_restPassword {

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

        private LoginUserBean login_user;

        public LoginUserBean getLogin_user() {
            return login_user;
        }

        public static class LoginUserBean {

            private String mobile;
            private String name;
            private String sign;
            private int user_id;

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
        }
    }
}
