/*
 * Holds an identity-verification record as plain state. The outer bean carries a mobile-binding
 * value, a credential status string, a relation count, a description and one nested
 * CredentialInfoDTO. The nested record holds location, document, review and organization fields
 * for the credential. Every field is private and has a getter and setter that read or replace it
 * directly, with no validation, conversion or cross-field checks, so values stay exactly as last
 * set. Reference fields start as null and int fields as 0 until a setter runs.
 */
package com.tellerex.shop.bean;

public class IdVerificationBean extends BaseBean {

    /**
     * An int rather than a boolean; the class gives no meaning to its values, so a 0 read back may
     * be the default or a value a caller set.
     */
    private int mobile_bind;
    private CredentialInfoDTO credential_info;
    /**
     * A String, while the nested record keeps its own status as an int plus a separate
     * status_name; nothing links this value to either of them.
     */
    private String credential_status;
    private int relation_count;
    private String credential_desc;

    public int getMobile_bind() {
        return mobile_bind;
    }

    public void setMobile_bind(int mobile_bind) {
        this.mobile_bind = mobile_bind;
    }

    /**
     * The accessor pair for credential_info is spelled getCedential_info and setCedential_info, so
     * callers and any accessor-based tooling must use that spelling even though the field is named
     * credential_info.
     */
    public CredentialInfoDTO getCedential_info() {
        return credential_info;
    }

    public void setCedential_info(CredentialInfoDTO credential_info) {
        this.credential_info = credential_info;
    }

    public String getCredential_status() {
        return credential_status;
    }

    public void setCredential_status(String credential_status) {
        this.credential_status = credential_status;
    }

    public int getRelation_count() {
        return relation_count;
    }

    public void setRelation_count(int relation_count) {
        this.relation_count = relation_count;
    }

    public String getCredential_desc() {
        return credential_desc;
    }

    public void setCredential_desc(String credential_desc) {
        this.credential_desc = credential_desc;
    }

    /**
     * Static nested record with no link back to an outer instance, so it can be built and filled
     * on its own. setCedential_info stores the reference as given, so one DTO attached to several
     * outer beans shows later changes through each of them.
     */
    public static class CredentialInfoDTO {

        private String title;
        /**
         * province_id, city_id and area_id are ints that default to 0. area_desc and address are
         * set on their own, so nothing keeps the text in step with the ids.
         */
        private int province_id;
        private int city_id;
        private int area_id;
        private String area_desc;
        private String address;
        /**
         * credential_b and credential_l each pair with a _hash field below and an _ini field
         * declared further down. Each setter updates only its own field, so a caller replacing one
         * must set its partners too if they are to match.
         */
        private String credential_b;
        private String credential_l;
        private String credential_b_hash;
        private String credential_l_hash;
        /**
         * status is an int and status_name a separate String declared later; setStatus does not
         * touch status_name, so both must be set to keep them consistent.
         */
        private int status;
        /**
         * All time and date values here are raw Strings with no parsing or format check, so
         * comparing or ordering them needs conversion by the caller.
         */
        private String valid_date;
        private String reason_refuse;
        private String pass_time;
        private String create_time;
        private String last_update_time;
        /**
         * iou_status is an int with the same 0 default; this class gives no meaning to its values.
         */
        private int iou_status;
        private String organization_sn;
        private String manager_name;
        private String idcard_a;
        private String idcard_b;
        private int credential_id;
        private String organization_type;
        private String organization_title;
        private String last_post_time;
        private String remark;

        public int getCredential_id() {
            return credential_id;
        }

        public void setCredential_id(int credential_id) {
            this.credential_id = credential_id;
        }

        public String getOrganization_type() {
            return organization_type;
        }

        public void setOrganization_type(String organization_type) {
            this.organization_type = organization_type;
        }

        public String getOrganization_title() {
            return organization_title;
        }

        public void setOrganization_title(String organization_title) {
            this.organization_title = organization_title;
        }

        /**
         * These three fields sit between accessors but are ordinary instance fields that start as
         * null like the others. Where they are declared in the class body changes nothing for
         * their getters and setters.
         */
        private String credential_b_ini;
        private String credential_l_ini;
        private String status_name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getArea_desc() {
            return area_desc;
        }

        public void setArea_desc(String area_desc) {
            this.area_desc = area_desc;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCredential_b() {
            return credential_b;
        }

        public void setCredential_b(String credential_b) {
            this.credential_b = credential_b;
        }

        public String getCredential_l() {
            return credential_l;
        }

        public void setCredential_l(String credential_l) {
            this.credential_l = credential_l;
        }

        public String getCredential_b_hash() {
            return credential_b_hash;
        }

        public void setCredential_b_hash(String credential_b_hash) {
            this.credential_b_hash = credential_b_hash;
        }

        public String getCredential_l_hash() {
            return credential_l_hash;
        }

        public void setCredential_l_hash(String credential_l_hash) {
            this.credential_l_hash = credential_l_hash;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getValid_date() {
            return valid_date;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }

        public String getReason_refuse() {
            return reason_refuse;
        }

        public void setReason_refuse(String reason_refuse) {
            this.reason_refuse = reason_refuse;
        }

        public String getPass_time() {
            return pass_time;
        }

        public void setPass_time(String pass_time) {
            this.pass_time = pass_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLast_update_time() {
            return last_update_time;
        }

        public void setLast_update_time(String last_update_time) {
            this.last_update_time = last_update_time;
        }

        public int getIou_status() {
            return iou_status;
        }

        public void setIou_status(int iou_status) {
            this.iou_status = iou_status;
        }

        public String getOrganization_sn() {
            return organization_sn;
        }

        public void setOrganization_sn(String organization_sn) {
            this.organization_sn = organization_sn;
        }

        public String getManager_name() {
            return manager_name;
        }

        public void setManager_name(String manager_name) {
            this.manager_name = manager_name;
        }

        public String getIdcard_a() {
            return idcard_a;
        }

        public void setIdcard_a(String idcard_a) {
            this.idcard_a = idcard_a;
        }

        public String getIdcard_b() {
            return idcard_b;
        }

        public void setIdcard_b(String idcard_b) {
            this.idcard_b = idcard_b;
        }

        public String getLast_post_time() {
            return last_post_time;
        }

        public void setLast_post_time(String last_post_time) {
            this.last_post_time = last_post_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCredential_b_ini() {
            return credential_b_ini;
        }

        public void setCredential_b_ini(String credential_b_ini) {
            this.credential_b_ini = credential_b_ini;
        }

        public String getCredential_l_ini() {
            return credential_l_ini;
        }

        public void setCredential_l_ini(String credential_l_ini) {
            this.credential_l_ini = credential_l_ini;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
