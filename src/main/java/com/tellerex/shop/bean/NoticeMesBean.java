/*
 * Wraps a list of notice records behind an int status and a result holder. Each record has a read
 * value, time, id, title and content. A record can also carry question and answer strings, goods
 * fields and an extra_data block with a goods snapshot, with content_type as a string field beside
 * them. One record type therefore spans several shapes, and any field may be null. setIs_read is
 * the only setter, so is_read is the one field that can change after filling.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class NoticeMesBean {

    private ResultBean result;
    /**
     * Here status sits beside result. In LoginOutBean it lives inside the result, so parsing code
     * cannot be copied between the two unchanged.
     */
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

        /**
         * Distinct from OrderMessageBean's ListBean, although both have is_read, notice_time,
         * record_id, title, content and extra_data. Each declares its own ExtraDataBean with
         * different fields.
         */
        public static class ListBean {

            /**
             * An int, so values other than 0 and 1 can be stored. setIs_read writes whatever value
             * it is given, without checks.
             */
            private int is_read;
            private String notice_time;
            private int record_id;
            private String title;
            private String content;
            private String content_type;
            private String answer;
            private ExtraDataBean extra_data;
            private String goods_image;
            private String goods_name;
            private int goods_spec_id;
            private String question;
            private String url;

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

            public String getContent() {
                return content;
            }

            public String getContent_type() {
                return content_type;
            }

            public String getAnswer() {
                return answer;
            }

            public ExtraDataBean getExtra_data() {
                return extra_data;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public String getQuestion() {
                return question;
            }

            public String getUrl() {
                return url;
            }

            public static class ExtraDataBean {

                /**
                 * goods_name and url also exist on the record itself. The two copies are separate
                 * fields and may hold different values.
                 */
                private String goods_main_image;
                private String goods_name;
                /**
                 * The snapshot price is a string, so it must be parsed before use in arithmetic.
                 */
                private String price;
                private String spec_name;
                private String url;

                public String getGoods_main_image() {
                    return goods_main_image;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getPrice() {
                    return price;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
