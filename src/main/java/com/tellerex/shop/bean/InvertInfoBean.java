/*
 * Holds one record with a list of button strings, a create time, invert_sn, an int status, and a
 * status name and title.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvertInfoBean {

    /**
     * button_list is null, not empty, when its key is missing, so iterating it needs a null check.
     */
    private List<String> button_list;
    private String create_time;
    private String invert_sn;
    private int status;
    private String status_name;
    private String status_title;

    public List<String> getButton_list() {
        return button_list;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getInvert_sn() {
        return invert_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStatus_title() {
        return status_title;
    }
}
