package com.tellerex.shop.bean;

import java.util.List;

/**
 * Holds a count and a BuTieMsgBean list; count is read from its own key, not taken from the list
 * size.
 */
public class SubsidyMsgBean {

    private int count;
    private List<BuTieMsgBean> list;

    public int getCount() {
        return count;
    }

    public List<BuTieMsgBean> getList() {
        return list;
    }
}
