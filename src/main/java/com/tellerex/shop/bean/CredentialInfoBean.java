/*
 * Holds a credential status code with its status_name, a title and an is_master int, all
 * read-only. The class is Serializable, so it can be written to a serialized stream.
 */
package com.tellerex.shop.bean;

import java.io.Serializable;

public class CredentialInfoBean implements Serializable {

    private int status;
    private int is_master;
    private String status_name;
    private String title;

    public int getStatus() {
        return status;
    }

    public int getIs_master() {
        return is_master;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTitle() {
        return title;
    }
}
