/*
 * Maps a paged list response: a count and a list of entries, each with a default marker, code, id,
 * state and title. The only setter is for selectToDelete, which lets callers keep per-entry
 * selection on the parsed objects.
 */
package com.tellerex.shop.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Invoive_List {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        /**
         * count is read as sent and need not equal the list's size.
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

            /**
             * default is a Java keyword, so the field is named defaultX and the Gson annotation
             * maps the JSON key default onto it.
             */
            @SerializedName("default")
            private int defaultX;
            private String inv_code;
            private int inv_id;
            private String inv_state;
            private String inv_title;
            /**
             * Starts false after parsing unless the JSON carries a key of this name; it is then
             * flipped through its setter.
             */
            private boolean selectToDelete;

            public int getDefaultX() {
                return defaultX;
            }

            public String getInv_code() {
                return inv_code;
            }

            public int getInv_id() {
                return inv_id;
            }

            public String getInv_state() {
                return inv_state;
            }

            public String getInv_title() {
                return inv_title;
            }

            public boolean isSelectToDelete() {
                return selectToDelete;
            }

            public void setSelectToDelete(boolean selectToDelete) {
                this.selectToDelete = selectToDelete;
            }
        }
    }
}
