/*
 * Lists reversal log entries, titling each row from its desc value; for example desc 2 shows
 * "第2次冲红" ("2nd reversal").
 */
package com.tellerex.shop.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvertListBean;

import java.util.List;

public class InvoiceChLogAdapter extends BaseQuickAdapter<InvertListBean, BaseViewHolder> {
    public InvoiceChLogAdapter(@Nullable List<InvertListBean> data) {
        super(R.layout.item_invoice_ch_log,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvertListBean item) {
        TextView tv_ch_title = helper.getView(R.id.tv_ch_title);
        tv_ch_title.setText("第"+item.getDesc()+"次冲红");
    }
}
