/*
 * Keeps a single boolean refresh flag, set by the constructor and replaceable with setRefresh.
 */
package com.tellerex.shop.event;

public class OrderRefreshBean {
private boolean isRefresh;//是否刷新

    public OrderRefreshBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
