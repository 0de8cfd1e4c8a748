/*
 * Models a charge outcome: an outer status and a result with its own status, two int flags and an
 * int user_credential.
 */
package com.tellerex.shop.pojo;

public class ChargeResult {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private int if_charge_1000;
        private int if_charge_200;
        /**
         * This inner status is separate from the outer one and can differ from it.
         */
        private int status;
        private int user_credential;

        public int getIf_charge_1000() {
            return if_charge_1000;
        }

        public int getIf_charge_200() {
            return if_charge_200;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_credential() {
            return user_credential;
        }
    }
}
