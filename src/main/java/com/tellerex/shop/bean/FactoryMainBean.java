/*
 * Wraps a list of ListBean sections, each pairing one ActivityBean with a list of FactoryBrandBean
 * blocks plus count and offset ints. offset is the only field here with a setter, so it alone can
 * change after the object is built. Every other value stays as received.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class FactoryMainBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private ActivityBean activity;
        private List<FactoryBrandBean> brand_goods_list;
        private int count;
        private int offset;

        public ActivityBean getActivity() {
            return activity;
        }

        public List<FactoryBrandBean> getBrand_goods_list() {
            return brand_goods_list;
        }

        public int getCount() {
            return count;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * This is the only mutator in the file; offset can be overwritten while count keeps its
         * received value.
         */
        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * All time fields are strings as received, so comparing or scheduling with them needs
         * parsing first. is_presell and plan_id are ints that default to 0 when missing.
         */
        public static class ActivityBean {

            private String end_time;
            private int is_presell;
            private String pay_final_end_time;
            private String pay_final_start_time;
            private int plan_id;
            private String start_time;

            public String getEnd_time() {
                return end_time;
            }

            public int getIs_presell() {
                return is_presell;
            }

            public String getPay_final_end_time() {
                return pay_final_end_time;
            }

            public String getPay_final_start_time() {
                return pay_final_start_time;
            }

            public int getPlan_id() {
                return plan_id;
            }

            public String getStart_time() {
                return start_time;
            }
        }
    }
}
