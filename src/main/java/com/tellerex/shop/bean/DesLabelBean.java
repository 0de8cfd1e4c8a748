/*
 * Serializable holder of three read-only Strings: plan_type, desc and label. Each is null until
 * assigned.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class DesLabelBean implements Serializable {

    private String plan_type;
    private String desc;
    private String label;

    public String getPlan_type() {
        return plan_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabel() {
        return label;
    }
}
