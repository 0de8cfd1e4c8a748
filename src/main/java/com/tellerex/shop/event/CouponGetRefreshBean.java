/*
 * Pairs a refresh flag with an int scheme_id; the constructor sets both, and each can be replaced
 * through its own setter.
 */
package com.tellerex.shop.event;

public class CouponGetRefreshBean {
    private boolean isRefresh;//是否刷新
    /**
     * This is a plain int, so zero is a possible value and there is no separate unset state.
     */
    private int scheme_id;

    public CouponGetRefreshBean(boolean isRefresh, int scheme_id) {
        this.isRefresh = isRefresh;
        this.scheme_id = scheme_id;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(int scheme_id) {
        this.scheme_id = scheme_id;
    }
}
