/*
 * Pairs an int status with a BuTieMsgBean list read from the key result.
 */
package com.tellerex.shop.bean;

import java.util.List;

public class SendMsgBean {

    private List<BuTieMsgBean> result;
    private int status;

    public List<BuTieMsgBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
