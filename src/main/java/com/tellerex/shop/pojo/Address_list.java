/*
 * Models a response carrying a status code, a message and a result that wraps a list of address
 * entries. Callers read the outer status and message, then walk getResult().getList() to reach
 * each ListBean. Only ListBean has setters, so address entries can be edited in place while the
 * outer wrapper and ResultBean are read-only from this code.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Address_list {

    /**
     * Null until assigned from outside the class, so getResult().getList() throws
     * NullPointerException when result is absent.
     */
    private ResultBean result;
    private int status;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {

        /**
         * Returned as the stored reference with no copy made; it may be null or empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field has both a getter and a setter, so an entry can be built or changed field by
         * field.
         */
        public static class ListBean {

            private String address;
            private String address_id;
            private String area;
            private String city;
            /**
             * An int flag rather than a boolean; it reads 0 when never set.
             */
            private int is_default;
            private String mobile;
            private String name;
            private String province;
            /**
             * Each of area, city and province has a matching *_id string field; the two are set
             * independently and nothing here keeps them in step.
             */
            private String area_id;
            private String city_id;
            private String province_id;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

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
        }
    }
}
