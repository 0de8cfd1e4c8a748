/*
 * Holds three unread counters and an update flag, filled by one of two constructors: either the
 * promotion and notice counts, or the flag alone.
 */
package com.tellerex.shop.event;

public class MessageEvent {
    /**
     * No constructor sets wuliu_unread, so it stays 0 until setWuliu_unread is called.
     */
    private int wuliu_unread;
    private int promotion_unread;
    private int notice_unread;
    private boolean isUpdate;

    public MessageEvent(int promotion_unread, int notice_unread) {
        this.promotion_unread = promotion_unread;
        this.notice_unread = notice_unread;
    }

    /**
     * Uses only the flag; all three counters stay 0 in events built this way.
     */
    public MessageEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public int getPromotion_unread() {
        return promotion_unread;
    }

    public void setPromotion_unread(int promotion_unread) {
        this.promotion_unread = promotion_unread;
    }

    public int getWuliu_unread() {
        return wuliu_unread;
    }

    public void setWuliu_unread(int wuliu_unread) {
        this.wuliu_unread = wuliu_unread;
    }

    public int getNotice_unread() {
        return notice_unread;
    }

    public void setNotice_unread(int notice_unread) {
        this.notice_unread = notice_unread;
    }
}
