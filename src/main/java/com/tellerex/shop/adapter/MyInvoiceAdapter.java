/*
 * Binds each invoice in the list to an item_my_invoice row, showing the amount after a ¥ sign, the
 * status name, the title and the make time.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceListBean;

import java.util.List;

public class MyInvoiceAdapter extends BaseQuickAdapter<InvoiceListBean.ListBean, BaseViewHolder> {

    public MyInvoiceAdapter(List<InvoiceListBean.ListBean> list) {
        super(R.layout.item_my_invoice, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.ListBean item) {
        helper.setText(R.id.tv_amount, "¥" + String.valueOf(item.getAmount()));
        helper.setText(R.id.tvStatus, item.getStatus_name());
        helper.setText(R.id.tv_taitou_name, item.getTitle());
        // A make time that starts with 0000 is shown as --- instead of the raw value; any other
        // time is shown unchanged.
        if (item.getMake_time().startsWith("0000")) {
            helper.setText(R.id.tv_time_name, "---");
        } else {
            helper.setText(R.id.tv_time_name, item.getMake_time());
        }
    }


}
