/*
 * Holds a refresh flag and an int plan_id; the constructor sets both, and plan_id is read through
 * getPalnId and written through setPlanId.
 */
package com.tellerex.shop.event;

public class GrabRefreshBeanTwo {
    private boolean isRefresh;//是否刷新
    private int plan_id;
    public int getPalnId() {
        return plan_id;
    }

    public void setPlanId(int plan_id) {
        this.plan_id = plan_id;
    }



    public GrabRefreshBeanTwo(boolean isRefresh, int plan_id) {
        this.isRefresh = isRefresh;
        this.plan_id = plan_id;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
