/*
 * Shows one search result per row, binding only its entname into tv_dim_name of the
 * item_search_dim layout.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceTitleNameBean;

import java.util.List;

/**
 * 发票抬头接口返回的适配器
 */
public class InvoiceTitleAdapter extends BaseQuickAdapter<InvoiceTitleNameBean.ResultBean, BaseViewHolder> {
    public InvoiceTitleAdapter(List<InvoiceTitleNameBean.ResultBean> listData) {
        super(R.layout.item_search_dim, listData);
    }

    /**
     * No other field is bound, and no click handling is added here.
     */
    @Override
    protected void convert(BaseViewHolder helper, InvoiceTitleNameBean.ResultBean item) {
        //企业名称
        helper.setText(R.id.tv_dim_name,item.getEntname());

    }

}
