package com.tellerex.shop.event;

/**
 * Posted when messages were marked read or notice settings changed. type names what changed,
 * e.g. "promotion", "notice" or "set_notice".
 */
public class RemakeMessEvent {
    private String type;

    public RemakeMessEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
