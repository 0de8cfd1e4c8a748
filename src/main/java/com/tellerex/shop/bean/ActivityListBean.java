/*
 * Holds one activity's title and plan type; Serializable, so both Strings serialize with it.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class ActivityListBean implements Serializable {

    private String plan_type;
    private String title;

    public String getPlan_type() {
        return plan_type;
    }

    public String getTitle() {
        return title;
    }
}
