package com.tellerex.shop.bean;

/**
 * Pairs an image URL with a mutable select flag that starts false until setSelect(true) is called.
 */
public class ShareImage {

    private String imgUrl;
    private boolean select;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
