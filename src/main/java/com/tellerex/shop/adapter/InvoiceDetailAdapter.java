/*
 * Binds invoice records to detail rows showing amount, status, title, application id and issue
 * time.
 */
package com.tellerex.shop.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceListBean;

import java.util.List;

public class InvoiceDetailAdapter extends BaseQuickAdapter<InvoiceListBean.ListBean, BaseViewHolder> {


    public InvoiceDetailAdapter(@Nullable List<InvoiceListBean.ListBean> data) {
        super(R.layout.item_invoice_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceListBean.ListBean item) {
        helper.setText(R.id.tv_amount,"¥"+String.valueOf(item.getAmount()));
        helper.setText(R.id.tvStatus,item.getStatus_name());
        helper.setText(R.id.tv_taitou_name,item.getTitle());
        helper.setText(R.id.tv_id_value,item.getInvoice_apply_id());
        // make_time must not be null. A value starting with "0000" (an all-zero date) is shown as
        // "---" and any other value as given.
        if (item.getMake_time().startsWith("0000")) {
            helper.setText(R.id.tv_time_name,"---");
        }else {
            helper.setText(R.id.tv_time_name,item.getMake_time());
        }

    }
}
