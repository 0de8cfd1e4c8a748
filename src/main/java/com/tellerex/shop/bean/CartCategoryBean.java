/*
 * Holds one cart category with a title, id and goods count, all read-only. It also has a select
 * flag that starts false and changes only through setSelect.
 */
package com.tellerex.shop.bean;

public class CartCategoryBean {

    private String title;
    private int category_id;
    private boolean select;
    private int goods_num;

    public String getTitle() {
        return title;
    }

    public int getCategory_id() {
        return category_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getGoods_num() {
        return goods_num;
    }
}
