package com.tellerex.shop.bean;

import java.util.List;

public class UserCollectionBean {

    private List<ResultBean> result;
    private int status;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String url;
        private String goods_name;
        private String image;
        private int is_mark;
        private String price;

        public String getUrl() {
            return url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public int getIs_mark() {
            return is_mark;
        }

        public String getPrice() {
            return price;
        }
    }
}
