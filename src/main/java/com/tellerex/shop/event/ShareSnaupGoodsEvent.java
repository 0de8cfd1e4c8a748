/*
 * Holds either a goods list or a banner-URL list with a share URL, depending on which constructor
 * is used; the fields that constructor skips stay null.
 */
package com.tellerex.shop.event;

import com.tellerex.shop.bean.GrabSnaupGoodsBean;

import java.util.List;

public class ShareSnaupGoodsEvent {
    List<GrabSnaupGoodsBean.ResultBean.ListBean> listDatas;
    private List<String> bg_banner_url;
    private String share_url;

    /**
     * Leaves listDatas null; only bg_banner_url and share_url are filled.
     */
    public ShareSnaupGoodsEvent(List<String> bg_banner_url, String share_url) {
        this.bg_banner_url = bg_banner_url;
        this.share_url = share_url;
    }

    /**
     * Leaves bg_banner_url and share_url null, so receivers that read them from this kind of event
     * get null.
     */
    public ShareSnaupGoodsEvent(List<GrabSnaupGoodsBean.ResultBean.ListBean> listDatas) {
        this.listDatas = listDatas;
    }

    public List<GrabSnaupGoodsBean.ResultBean.ListBean> getListDatas() {
        return listDatas;
    }

    public void setListDatas(List<GrabSnaupGoodsBean.ResultBean.ListBean> listDatas) {
        this.listDatas = listDatas;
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
