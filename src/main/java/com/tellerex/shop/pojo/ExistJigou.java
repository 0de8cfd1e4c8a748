/*
 * Maps a lookup response whose result holds an is_exists flag and, in info, a record with title,
 * address, area text, credential id, relation count and status; values reach the private fields
 * only through reflection-based JSON mapping.
 */
package com.tellerex.shop.pojo;

public class ExistJigou {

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

        /**
         * InFo is nested directly in ExistJigou, not inside ResultBean, yet it is the field name
         * info that must match the JSON key.
         */
        private InFo info;
        /**
         * An int, not a boolean, so it mirrors the numeric value sent; an absent key reads as 0.
         */
        private int is_exists;

        public InFo getInfo() {
            return info;
        }

        public int getIs_exists() {
            return is_exists;
        }
    }

    public static class InFo {

        private String address;
        private String area_desc;
        private int credential_id;
        private String organization_title;
        private int relation_count;
        private int status;

        public String getAddress() {
            return address;
        }

        public String getArea_desc() {
            return area_desc;
        }

        public int getCredential_id() {
            return credential_id;
        }

        public String getOrganization_title() {
            return organization_title;
        }

        public int getRelation_count() {
            return relation_count;
        }

        public int getStatus() {
            return status;
        }
    }
}
