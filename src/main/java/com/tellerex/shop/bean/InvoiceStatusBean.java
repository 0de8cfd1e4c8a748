/*
 * Describes one status filter with an int status, a name and a count. check is the only settable
 * field and starts false unless the JSON sets it.
 */
package com.tellerex.shop.bean;

public class InvoiceStatusBean {

    private int status;
    private String name;
    private boolean check;
    private int count;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getCount() {
        return count;
    }
}
