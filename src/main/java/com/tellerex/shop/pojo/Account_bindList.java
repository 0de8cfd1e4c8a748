/*
 * Holds a reply that lists bound accounts: status, message and result.list. Each entry has
 * is_bind, passport_sn, passport_value and type as the reply gives them.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Account_bindList {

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

        /**
         * This is null when the reply has no list key, while an empty array gives an empty list,
         * so callers must handle both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int is_bind;
            private String passport_sn;
            private String passport_value;
            private String type;

            public int getIs_bind() {
                return is_bind;
            }

            public String getPassport_sn() {
                return passport_sn;
            }

            public String getPassport_value() {
                return passport_value;
            }

            public String getType() {
                return type;
            }
        }
    }
}
