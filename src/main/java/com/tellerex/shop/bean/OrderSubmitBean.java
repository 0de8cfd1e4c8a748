/*
 * Holds an order_sn string, an int all_exclude and a list of excluded spec entries, all readable
 * only through getters.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class OrderSubmitBean {

    private int all_exclude;
    private List<ExcluderSpecBean> exclude_spec;
    private String order_sn;

    public int getAll_exclude() {
        return all_exclude;
    }

    public List<ExcluderSpecBean> getExclude_spec() {
        return exclude_spec;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
