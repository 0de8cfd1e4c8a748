/*
 * Wraps a list of messages behind an int status and a result holder. Each message has content, a
 * title, read state, time and id, plus an extra_data block with apply_sn, image_url and order_sn
 * strings. setIs_read is the only setter, so is_read is the one field that can change after
 * filling.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class OrderMessageBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            /**
             * May be null, so check it before reading order_sn or apply_sn.
             */
            private ExtraDataBean extra_data;
            /**
             * An int, so values other than 0 and 1 can be stored; nothing here checks its range.
             */
            private int is_read;
            private String notice_time;
            private int record_id;
            private String title;

            public String getContent() {
                return content;
            }

            public ExtraDataBean getExtra_data() {
                return extra_data;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public String getNotice_time() {
                return notice_time;
            }

            public int getRecord_id() {
                return record_id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Distinct from NoticeMesBean's ExtraDataBean: same simple name, different fields, so
             * the two cannot be swapped.
             */
            public static class ExtraDataBean {

                private String apply_sn;
                private String image_url;
                private String order_sn;

                public String getApply_sn() {
                    return apply_sn;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getOrder_sn() {
                    return order_sn;
                }
            }
        }
    }
}
