/*
 * Lists benefit records as rows of the item_my_benefit layout, each showing the benefit title and
 * its creation time.
 */
package com.tellerex.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BenefitBean;

import java.util.List;

public class MyBenefitAdapter extends BaseQuickAdapter<BenefitBean.ResultBean.ListBean, BaseViewHolder> {
    public MyBenefitAdapter(List<BenefitBean.ResultBean.ListBean> data) {
        super(R.layout.item_my_benefit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BenefitBean.ResultBean.ListBean item) {
        // Both text views are found in the row layout by id, and the bean's strings are set on
        // them as they are, with no formatting applied.
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_title.setText(item.getBenefit_title());
        tv_time.setText(item.getCreate_time());
    }

}
