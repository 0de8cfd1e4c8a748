/*
 * Binds help-center rows from HelpListBean.ListBean items, filling only the title of each
 * item_help_center row.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.HelpListBean;

import java.util.List;

/**
 * <帮助中心列表></>
 */
public class HelpListAdapter extends BaseQuickAdapter<HelpListBean.ListBean, BaseViewHolder> {
    /**
     * Uses the same item type as the headline article list, but a different layout and only the
     * title field.
     */
    public HelpListAdapter(List<HelpListBean.ListBean> data) {
        super(R.layout.item_help_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }


}
