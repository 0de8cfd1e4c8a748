/*
 * Carries one boolean refresh flag, set at construction and changeable later through setRefresh.
 */
package com.tellerex.shop.event;

public class CartRefreshBean {
    private boolean isRefresh;//是否刷新
    public CartRefreshBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
