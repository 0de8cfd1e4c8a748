/*
 * Models credential data: an outer status and message, and a result with location ids, address
 * text, three credential strings, organization details, a refusal reason and an inner status. Only
 * the three location ids, organization_type and partner_type have setters, so those five can be
 * changed on an existing object while the rest stay as filled.
 */
package com.tellerex.shop.pojo;

public class Credential_credential {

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
         * Setting any of these ids leaves area_desc unchanged, since area_desc is a separate
         * field.
         */
        private String area_id;
        private String city_id;
        private String province_id;
        private String address;
        private String area_desc;
        private String credential_b;
        private String credential_l;
        private String credential_r;
        /**
         * dental_chair_num is a primitive int, so an unset value reads 0.
         */
        private int dental_chair_num;
        private String organization_title;
        private String organization_type;
        private String partner_type;
        /**
         * reason_refuse is a string and may be null when never set.
         */
        private String reason_refuse;
        /**
         * This status belongs to the result and is separate from the outer status field.
         */
        private int status;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getAddress() {
            return address;
        }

        public String getArea_desc() {
            return area_desc;
        }

        public String getCredential_b() {
            return credential_b;
        }

        public String getCredential_l() {
            return credential_l;
        }

        public String getCredential_r() {
            return credential_r;
        }

        public int getDental_chair_num() {
            return dental_chair_num;
        }

        public String getOrganization_title() {
            return organization_title;
        }

        public String getOrganization_type() {
            return organization_type;
        }

        /**
         * Writes the value directly, with no check against any fixed set of types.
         */
        public void setOrganization_type(String organization_type) {
            this.organization_type = organization_type;
        }

        public String getPartner_type() {
            return partner_type;
        }

        public void setPartner_type(String partner_type) {
            this.partner_type = partner_type;
        }

        public String getReason_refuse() {
            return reason_refuse;
        }

        public int getStatus() {
            return status;
        }
    }
}
