package com.tellerex.shop.bean;

public class VersionBean {

    private String desc;
    private int force;
    private String url;
    private String version;

    public String getDesc() {
        return desc;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
