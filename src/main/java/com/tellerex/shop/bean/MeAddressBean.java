/*
 * Pairs an int resource id with a text string; the constructor sets both, and the setters let
 * either one change afterwards.
 */
package com.tellerex.shop.bean;

public class MeAddressBean {


    public MeAddressBean(int resourId, String text) {
        this.resourId = resourId;
        this.text = text;
    }


    private int resourId;
    private String text;

    public int getResourId() {
        return resourId;
    }

    public void setResourId(int resourId) {
        this.resourId = resourId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
