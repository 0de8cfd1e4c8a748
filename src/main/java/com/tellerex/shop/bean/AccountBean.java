/*
 * Wraps the logged-in user's record, reached through getLogin_user; no field has a setter.
 */
package com.tellerex.shop.bean;

public class AccountBean {

    private LoginUserBean login_user;

    public LoginUserBean getLogin_user() {
        return login_user;
    }

    public static class LoginUserBean {

        private String mobile;
        private String name;
        private String sign;
        /**
         * A primitive int, so an unset id reads as 0 rather than null.
         */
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
