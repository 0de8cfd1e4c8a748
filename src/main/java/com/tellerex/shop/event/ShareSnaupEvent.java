/*
 * Carries a list of banner URL strings and a share URL string; the single constructor sets both,
 * and setters can replace them.
 */
package com.tellerex.shop.event;

import java.util.List;

public class ShareSnaupEvent {
    private List<String> bg_banner_url;
    private String share_url;

    /**
     * Keeps the list reference as given, without copying it.
     */
    public ShareSnaupEvent(List<String> bg_banner_url, String share_url) {
        this.bg_banner_url = bg_banner_url;
        this.share_url = share_url;
    }


    public List<String> getBg_banner_url() {
        return bg_banner_url;
    }

    public void setBg_banner_url(List<String> bg_banner_url) {
        this.bg_banner_url = bg_banner_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
