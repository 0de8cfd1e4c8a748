/*
 * Models a list of after-sale records: an outer status and message, and a result with a count and
 * a list of ListBean entries. Each entry carries its goods as shared GoodsBean objects plus a list
 * of step descriptions. All classes expose getters only.
 */
package com.tellerex.shop.pojo;

import com.tellerex.shop.bean.GoodsBean;
import java.util.List;

public class Aftersale_list {

    private String message;
    private ResultBean result;
    /**
     * This outer status is separate from ListBean.status, and the two can hold different values.
     */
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
         * count is a separate field, so nothing here makes it equal list.size().
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String create_date;
            /**
             * goods_list and goods_num are separate fields, and goods_num is not computed from the
             * list.
             */
            private List<GoodsBean> goods_list;
            private int goods_num;
            /**
             * refund_amount is a string, so arithmetic on it needs parsing first.
             */
            private String refund_amount;
            private String refund_sn;
            private String status_name;
            private String express_no;
            /**
             * if_merge_order is an int flag that reads 0 when unset.
             */
            private int if_merge_order;
            private String order_sn;
            private String refund_type;
            private int status;
            /**
             * Each StepListBean holds only a desc string, and steps are read in the list's order.
             */
            private List<StepListBean> step_list;

            public String getCreate_date() {
                return create_date;
            }

            public List<GoodsBean> getGoods_list() {
                return goods_list;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public String getRefund_sn() {
                return refund_sn;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public int getIf_merge_order() {
                return if_merge_order;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getRefund_type() {
                return refund_type;
            }

            public int getStatus() {
                return status;
            }

            public List<StepListBean> getStep_list() {
                return step_list;
            }

            public static class StepListBean {

                private String desc;

                public String getDesc() {
                    return desc;
                }
            }
        }
    }
}
