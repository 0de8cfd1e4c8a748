package com.tellerex.shop.bean;

/**
 * Carries one read-only share_id String, which is null until assigned.
 */
public class CartShareBean {

    private String share_id;

    public String getShare_id() {
        return share_id;
    }
}
