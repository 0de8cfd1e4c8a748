/*
 * Wraps a result holding a list of benefit records, each a title and a creation time kept as
 * Strings.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BenefitBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String benefit_title;
            /**
             * An unparsed String, so sorting by it gives text order, not time order.
             */
            private String create_time;

            public String getBenefit_title() {
                return benefit_title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
