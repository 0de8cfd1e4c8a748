/*
 * Holds a single service_url String that is null until set, and unlike its neighbours it does not
 * extend BaseBean.
 */
package com.tellerex.shop.bean;

public class IouServiceBean{

    private String service_url;

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }
}
