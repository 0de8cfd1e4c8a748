/*
 * Carries one int messagecount, given to the constructor and readable or replaceable through the
 * getter and setter.
 */
package com.tellerex.shop.event;

public class MessageCountEvent {
    private int messagecount;

    public MessageCountEvent(int messagecount) {
        this.messagecount = messagecount;
    }

    public int getMessagecount() {
        return messagecount;
    }

    public void setMessagecount(int messagecount) {
        this.messagecount = messagecount;
    }
}
