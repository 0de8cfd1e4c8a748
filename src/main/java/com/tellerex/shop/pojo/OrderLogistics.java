/*
 * Maps a shipment response for an order: the result lists one entry per sub-order, and each entry
 * carries its own item list, count, delivery time, status text and a trace with carrier name,
 * shipping code and timed stations. Data flows one way, from JSON through reflection into the
 * private fields and then out through getters; nothing is computed or validated.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class OrderLogistics {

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

        private int count;
        /**
         * The outer list uses ListBeanX so its element type does not clash with the per-entry
         * ListBean declared inside ListBeanX.
         */
        private List<ListBeanX> list;

        public int getCount() {
            return count;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {

            private LogisticTraceBean logistic_trace;
            private String sub_order_sn;
            /**
             * Each sub-order has its own count beside the outer count; neither is tied to any
             * list's size.
             */
            private int count;
            private String delivery_time;
            /**
             * Entries of this list hold only an image and a link each.
             */
            private List<ListBean> list;
            private String status_name;

            public LogisticTraceBean getLogistic_trace() {
                return logistic_trace;
            }

            public String getSub_order_sn() {
                return sub_order_sn;
            }

            public int getCount() {
                return count;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getStatus_name() {
                return status_name;
            }

            public static class LogisticTraceBean {

                private String express_name;
                private String shipping_code;
                /**
                 * Each Trace pairs a station text with a time string, kept in the order of the
                 * JSON array; no sorting happens here.
                 */
                private List<Trace> trace_list;
                /**
                 * The trace has its own status_name, separate from the one on the sub-order entry.
                 */
                private String status_name;

                public String getExpress_name() {
                    return express_name;
                }

                public String getShipping_code() {
                    return shipping_code;
                }

                public List<Trace> getTrace_list() {
                    return trace_list;
                }

                public String getStatus_name() {
                    return status_name;
                }
            }

            public static class ListBean {

                private String image;
                private String url;

                public String getImage() {
                    return image;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class Trace {

                private String station;
                private String time;

                public String getStation() {
                    return station;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
