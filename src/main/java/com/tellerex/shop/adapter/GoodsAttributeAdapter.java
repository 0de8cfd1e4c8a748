/*
 * Binds each goods-detail attribute row with a fixed expiry title and the item's expiry date as
 * the value.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailBean;

import java.util.List;

/**
 * 商品详情属性
 */

public class GoodsAttributeAdapter extends BaseQuickAdapter<GoodsDetailBean.AttrListBean, BaseViewHolder> {

    public GoodsAttributeAdapter(List<GoodsDetailBean.AttrListBean> data) {
        super(R.layout.gd_item_attribute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.AttrListBean item) {
        helper.setText(R.id.tv_title, "有效期");
        helper.setText(R.id.btn_goods_attribute_value, item.getExpires_date());
    }

}
