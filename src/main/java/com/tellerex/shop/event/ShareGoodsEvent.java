/*
 * Wraps a list of HotsGoodsBean.ResultBean items; the constructor and setter keep the given list
 * reference itself, so later changes to that list show here.
 */
package com.tellerex.shop.event;

import com.tellerex.shop.bean.HotsGoodsBean;

import java.util.List;

public class ShareGoodsEvent {
    List<HotsGoodsBean.ResultBean> listDatas;

    public ShareGoodsEvent(List<HotsGoodsBean.ResultBean> listDatas) {
        this.listDatas = listDatas;
    }

    public List<HotsGoodsBean.ResultBean> getListDatas() {
        return listDatas;
    }

    public void setListDatas(List<HotsGoodsBean.ResultBean> listDatas) {
        this.listDatas = listDatas;
    }
}
