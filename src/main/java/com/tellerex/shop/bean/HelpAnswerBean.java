/*
 * Holds one help answer: title, content, an int type that reads 0 when missing, and a GoodsNewBean
 * list that is null when its key is absent.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class HelpAnswerBean {

    private String content;
    private String title;
    private List<GoodsNewBean> goods_list;
    private int type;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public List<GoodsNewBean> getGoods_list() {
        return goods_list;
    }

    public int getType() {
        return type;
    }
}
