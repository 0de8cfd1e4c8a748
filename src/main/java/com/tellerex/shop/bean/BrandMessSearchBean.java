/*
 * Wraps a status and a result listing matching brands, each an id, an image URL and a title, all
 * read-only.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class BrandMessSearchBean {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * An int id; an entry without one reads 0, which cannot be told apart from a real id
             * of 0.
             */
            private int brand_id;
            private String image_url;
            private String title;

            public int getBrand_id() {
                return brand_id;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
