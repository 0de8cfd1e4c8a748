package com.tellerex.shop.bean;

public class CredentialInfoBean {

    private int status;
    private int is_master;

    public int getStatus() {
        return status;
    }

    public int getIs_master() {
        return is_master;
    }
}
