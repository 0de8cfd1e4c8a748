/*
 * Models a brand listing response: an outer status and message plus a result with four lists and
 * an unread count. ListBean entries carry a letter string and initial_list holds plain strings,
 * but nothing here checks that each letter appears in initial_list. All classes are read-only
 * through getters.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Brand_Listing2 {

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
         * A list of String rather than beans, returned as stored and possibly null.
         */
        private List<String> initial_list;
        private List<Banner_listBean> banner_list;
        private List<ListBean> list;
        private List<RecommendListBean> recommend_list;
        /**
         * unread_notice_num is an int that reads 0 when never set, so 0 and absent look the same.
         */
        private int unread_notice_num;

        public List<String> getInitial_list() {
            return initial_list;
        }

        public List<Banner_listBean> getBanner_list() {
            return banner_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<RecommendListBean> getRecommend_list() {
            return recommend_list;
        }

        public int getUnread_notice_num() {
            return unread_notice_num;
        }

        /**
         * RecommendListBean and ListBean both hold logo, title and url strings, and ListBean adds
         * letter.
         */
        public static class RecommendListBean {

            private String logo;
            private String title;
            private String url;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Banner entries pair an image string with a url string.
         */
        public static class Banner_listBean {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ListBean {

            private String logo;
            private String title;
            private String letter;
            private String url;

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getLetter() {
                return letter;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
