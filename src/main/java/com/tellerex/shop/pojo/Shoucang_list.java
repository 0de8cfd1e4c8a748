/*
 * Maps a paged list of goods, each with name, spec id, image, price, a PromotionBean and a link,
 * plus a total count. The selected flag is the only mutable field, so callers can mark entries on
 * the parsed objects.
 */
package com.tellerex.shop.pojo;

import com.tellerex.shop.bean.PromotionBean;
import java.util.List;

public class Shoucang_list {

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
         * count comes from the server and is not tied to the list's size.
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

            private String goods_name;
            private int goods_spec_id;
            private String image;
            private String price;
            /**
             * Null when an entry has no promotion key.
             */
            private PromotionBean promotion;
            private String url;
            /**
             * Starts false after parsing unless the JSON carries a selected key; the setter
             * changes it on this object only.
             */
            private boolean selected;

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_spec_id() {
                return goods_spec_id;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public PromotionBean getPromotion() {
                return promotion;
            }

            public String getUrl() {
                return url;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
