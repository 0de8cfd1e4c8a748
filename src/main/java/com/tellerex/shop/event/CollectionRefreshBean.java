/*
 * Holds a single boolean refresh flag that the constructor sets and setRefresh can overwrite
 * afterwards.
 */
package com.tellerex.shop.event;

public class CollectionRefreshBean {
    private boolean isRefresh;//是否刷新

    public CollectionRefreshBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
