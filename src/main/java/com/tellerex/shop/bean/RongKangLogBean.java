/*
 * Wraps a list of records whose nine fields are kept as received: times, prices and text as
 * strings, num and status as ints.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class RongKangLogBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {

        /**
         * create_time is a String, so ordering or comparing entries by time needs it parsed first.
         */
        private String create_time;
        private String image_url;
        private String message;
        private String name;
        private int num;
        private String price;
        /**
         * message and result are separate strings alongside the int status, and none of the three
         * is derived from another here.
         */
        private String result;
        private String spec;
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getResult() {
            return result;
        }

        public String getSpec() {
            return spec;
        }

        public int getStatus() {
            return status;
        }
    }
}
