/*
 * Maps a server response about one credential: a message, an int status and a result that bundles
 * the credential record, a description text, the linked users and the current user. Every field is
 * private with only a getter and there is no constructor, so values arrive only through
 * reflection-based JSON mapping such as the Gson used in sibling classes, where each field name
 * must match its JSON key exactly. Nothing here validates or derives data; an absent key leaves
 * objects and strings null and numbers 0.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Credentials_CredentialInfo {

    private String message;
    /**
     * Null when the response has no result key, so callers check it before reading the nested
     * beans.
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
         * The field name, spelled cedential_info, is the JSON key it is read from; renaming it,
         * even to match another spelling, would leave it null.
         */
        private CedentialInfoBean cedential_info;
        private String credential_desc;
        /**
         * relation_count and relation_list arrive as separate keys; nothing here keeps the count
         * equal to the list's size, and the list is null when its key is absent.
         */
        private int relation_count;
        private List<MasterBean> relation_list;
        private UserInfoBean user_info;

        public CedentialInfoBean getCedential_info() {
            return cedential_info;
        }

        public String getCredential_desc() {
            return credential_desc;
        }

        public int getRelation_count() {
            return relation_count;
        }

        public List<MasterBean> getRelation_list() {
            return relation_list;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Holds the credential record itself; ids are ints, so a missing key reads as 0 rather
         * than null, and the text fields, valid_date included, stay as the strings sent.
         */
        public static class CedentialInfoBean {

            private String address;
            private String area_desc;
            private int area_id;
            private int city_id;
            private String credential_b;
            private int credential_id;
            private String credential_l;
            private String idcard_a;
            private String idcard_b;
            private String manager_name;
            private String organization_sn;
            private String organization_title;
            private String organization_type;
            private int province_id;
            private String reason_refuse;
            /**
             * This status belongs to the credential record and is separate from the response
             * status and from the status in UserInfoBean.
             */
            private int status;
            private String valid_date;

            public String getAddress() {
                return address;
            }

            public String getArea_desc() {
                return area_desc;
            }

            public int getArea_id() {
                return area_id;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getCredential_b() {
                return credential_b;
            }

            public int getCredential_id() {
                return credential_id;
            }

            public String getCredential_l() {
                return credential_l;
            }

            public String getIdcard_a() {
                return idcard_a;
            }

            public String getIdcard_b() {
                return idcard_b;
            }

            public String getManager_name() {
                return manager_name;
            }

            public String getOrganization_sn() {
                return organization_sn;
            }

            public String getOrganization_title() {
                return organization_title;
            }

            public String getOrganization_type() {
                return organization_type;
            }

            public int getProvince_id() {
                return province_id;
            }

            public String getReason_refuse() {
                return reason_refuse;
            }

            public int getStatus() {
                return status;
            }

            public String getValid_date() {
                return valid_date;
            }
        }

        /**
         * Has the same four fields as MasterBean, but the two are distinct types, so a value of
         * one cannot be passed where the other is expected.
         */
        public static class UserInfoBean {

            private String credential_name;
            private String mobile;
            private int status;
            private int user_id;

            public String getCredential_name() {
                return credential_name;
            }

            public String getMobile() {
                return mobile;
            }

            public int getStatus() {
                return status;
            }

            public int getUser_id() {
                return user_id;
            }
        }

        /**
         * Element type of relation_list; each entry reads 0 for user_id and status when those keys
         * are missing.
         */
        public static class MasterBean {

            private String credential_name;
            private String mobile;
            private int status;
            private int user_id;

            public String getCredential_name() {
                return credential_name;
            }

            public String getMobile() {
                return mobile;
            }

            public int getStatus() {
                return status;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
