/*
 * Holds a count and a list of FactoryBrandBean blocks, the same brand type that FactoryMainBean
 * sections carry.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class FactoryMoreBrandBean {

    private int count;
    private List<FactoryBrandBean> list;

    public int getCount() {
        return count;
    }

    public List<FactoryBrandBean> getList() {
        return list;
    }
}
