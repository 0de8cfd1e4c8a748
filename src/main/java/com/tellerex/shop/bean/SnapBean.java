/*
 * Wraps one SnapBeanInfo in the info field, and getInfo returns null until it is set.
 */
package com.tellerex.shop.bean;

public class SnapBean {

    private SnapBeanInfo info;

    public SnapBeanInfo getInfo() {
        return info;
    }

    public void setInfo(SnapBeanInfo info) {
        this.info = info;
    }
}
