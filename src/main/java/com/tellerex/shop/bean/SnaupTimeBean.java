/*
 * Maps a reply holding a status, a timestamp and a result object. The result carries a list of
 * entries with start and end times, banner URLs and a share URL. Each entry is Serializable on its
 * own, which works because it is a static nested class and so holds no outer instance.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class SnaupTimeBean {

    private ResultBean result;
    private int status;
    private long timestamp;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Only ListBean implements Serializable here; this wrapper and the outer class do not, so only
     * single entries can go through Java serialization.
     */
    public static class ResultBean {

        private List<ListBean> list;
        private List<String> bg_banner_url;
        private String share_url;

        public List<ListBean> getList() {
            return list;
        }

        public List<String> getBg_banner_url() {
            return bg_banner_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public static class ListBean implements Serializable {

            /**
             * status and check are the only fields with setters, so they can change after parsing,
             * while plan_id, is_first, start_time and end_time keep their parsed values.
             */
            private int status;
            private int plan_id;
            private int is_first;
            private String start_time;
            private boolean check;
            private String end_time;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPlan_id() {
                return plan_id;
            }

            public int getIs_first() {
                return is_first;
            }

            public String getStart_time() {
                return start_time;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
