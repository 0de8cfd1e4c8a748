/*
 * Wraps a list of entries, each with an image URL, an int mid, a name and a string price; an
 * absent list key leaves getList() returning null.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class RongKangGoodsBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {

        private String image_url;
        private int mid;
        private String name;
        private String price;

        public String getImage_url() {
            return image_url;
        }

        public int getMid() {
            return mid;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
