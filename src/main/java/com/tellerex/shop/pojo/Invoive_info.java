/*
 * Maps the response for one entry of the kind listed in Invoive_List, sharing its code, state,
 * title and default fields and adding inv_reg_addr, inv_reg_baccount, inv_reg_bname and
 * inv_reg_phone; a message and an int status travel alongside the result.
 */
package com.tellerex.shop.pojo;

import com.google.gson.annotations.SerializedName;

public class Invoive_info {

    private String message;
    /**
     * Null if the response carries no result object.
     */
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

        /**
         * The JSON key default cannot be a Java field name, so the annotation binds it to
         * defaultX; an absent key leaves 0.
         */
        @SerializedName("default")
        private int defaultX;
        private String inv_code;
        private String inv_reg_addr;
        private String inv_reg_baccount;
        private String inv_reg_bname;
        private String inv_reg_phone;
        private String inv_state;
        private String inv_title;

        public int getDefaultX() {
            return defaultX;
        }

        public String getInv_code() {
            return inv_code;
        }

        public String getInv_reg_addr() {
            return inv_reg_addr;
        }

        public String getInv_reg_baccount() {
            return inv_reg_baccount;
        }

        public String getInv_reg_bname() {
            return inv_reg_bname;
        }

        public String getInv_reg_phone() {
            return inv_reg_phone;
        }

        public String getInv_state() {
            return inv_state;
        }

        public String getInv_title() {
            return inv_title;
        }
    }
}
