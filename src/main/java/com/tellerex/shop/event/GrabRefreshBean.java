package com.tellerex.shop.event;

/**
 * Posted when a snap-up countdown runs out, so the snap-up screens reload. index is the page that
 * posted it; plan_id the snap-up plan whose time ran out.
 */
public class GrabRefreshBean {
    private boolean isRefresh;//是否刷新
    private int index;
    private int plan_id;

    public GrabRefreshBean(boolean isRefresh, int index, int plan_id) {
        this.isRefresh = isRefresh;
        this.index = index;
        this.plan_id = plan_id;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public int getIndex() {
        return index;
    }
}
