/*
 * One payment option with a name and a title, plus a check flag that starts false and can be set
 * after parsing.
 */
package com.tellerex.shop.pojo;

public class ThirdPayListBean {

    private String name;
    private String title;
    private boolean check;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
