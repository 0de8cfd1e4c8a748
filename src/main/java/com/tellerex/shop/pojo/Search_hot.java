/*
 * Maps a response whose result holds two lists: hoy_keyword entries pairing a keyword with a link,
 * and hot_product entries with name, spec id, image and price.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Search_hot {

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
         * The field is spelled hoy_keyword to match its JSON key; renaming it leaves the list
         * null.
         */
        private List<HoyKeywordBean> hoy_keyword;
        private List<HotGoods> hot_product;

        public List<HoyKeywordBean> getHoy_keyword() {
            return hoy_keyword;
        }

        public List<HotGoods> getHot_product() {
            return hot_product;
        }

        public static class HotGoods {

            private String goods_name;
            /**
             * goods_spec_id is a String here, while SearchResult and Shoucang_list read it as an
             * int, so values cannot be passed between them without conversion.
             */
            private String goods_spec_id;
            private String image;
            private String price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_spec_id() {
                return goods_spec_id;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class HoyKeywordBean {

            private String keyword;
            private String url;

            public String getKeyword() {
                return keyword;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
