/*
 * Wraps a list of InvoiceInfoBean entries, which is null when the list key is absent.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class InvoiceRiseBean {

    private List<InvoiceInfoBean> list;

    public List<InvoiceInfoBean> getList() {
        return list;
    }
}
