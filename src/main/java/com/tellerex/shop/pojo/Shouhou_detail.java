/*
 * Only the nested StepListBean holds data, a desc text and a time string per step; the outer
 * classes have no fields.
 */
package com.tellerex.shop.pojo;

public class Shouhou_detail {

    public static class ResultBean {

        public static class StepListBean {

            private String desc;
            private String time;

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
