package com.tellerex.shop.bean;

import java.util.List;

public class TrackBean {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private LogisticTraceBean logistic_trace;

        public LogisticTraceBean getLogistic_trace() {
            return logistic_trace;
        }

        public static class LogisticTraceBean {

            private List<TraceListBean> trace_list;
            private String express_name;
            private String shipping_code;

            /**
             * Callers take this list both as List<com.tellerex.shop.bean.TraceListBean> (FreightFragment)
             * and as List<TrackBean.ListBeanX.LogisticTraceBean.TraceListBean>; every element is the
             * nested type, which extends the former, so either view of the list holds.
             */
            @SuppressWarnings("unchecked")
            public <T extends com.tellerex.shop.bean.TraceListBean> List<T> getTrace_list() {
                return (List<T>) (List<?>) trace_list;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getShipping_code() {
                return shipping_code;
            }

            public static class TraceListBean extends com.tellerex.shop.bean.TraceListBean {
                // Gson builds these without a constructor; this one only satisfies the superclass.
                protected TraceListBean(android.os.Parcel in) {
                    super(in);
                }
            }
        }
    }
}
