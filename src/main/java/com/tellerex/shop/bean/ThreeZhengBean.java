/*
 * Maps a reply with an int status and a result holding two lists: data_list of goods records and
 * date_list of titled date ranges. The lists are independent, and nothing here links an entry of
 * one to an entry of the other.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class ThreeZhengBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        /**
         * DataListBean and DateListBean differ by one letter. data_list holds the former and
         * date_list the latter, so check which key a change touches.
         */
        private List<DataListBean> data_list;
        private List<DateListBean> date_list;

        public List<DataListBean> getData_list() {
            return data_list;
        }

        public List<DateListBean> getDate_list() {
            return date_list;
        }

        public static class DataListBean {

            private List<String> composites;
            private String goods_name;
            private String image_url;
            /**
             * The registration dates stay Strings as sent, so any date comparison needs parsing
             * first.
             */
            private String registration_expired_date;
            private String registration_no;
            private String spec_name;

            public List<String> getComposites() {
                return composites;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getRegistration_expired_date() {
                return registration_expired_date;
            }

            public String getRegistration_no() {
                return registration_no;
            }

            public String getSpec_name() {
                return spec_name;
            }
        }

        public static class DateListBean {

            private String title;
            private String end_date;
            private String start_date;
            /**
             * click has a setter and starts false unless the JSON carries a click key, while the
             * three strings keep their parsed values.
             */
            private boolean click;

            public String getTitle() {
                return title;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getStart_date() {
                return start_date;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }
    }
}
