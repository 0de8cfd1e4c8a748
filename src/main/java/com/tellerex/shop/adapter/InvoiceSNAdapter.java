/*
 * Shows each string as an underlined label in its own row.
 */
package com.tellerex.shop.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;

import java.util.List;

/**
 * 申请开票--订单列表适配器
 */
public class InvoiceSNAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InvoiceSNAdapter(List<String> listData) {
        super(R.layout.item_innvoice_order, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_label = helper.getView(R.id.tv_label);

        // Setting the flag again on a recycled view changes nothing, so every row stays underlined
        // exactly once.
        tv_label.setText(item);
        // The underline is added to the paint's existing flags.
        tv_label.getPaint().setFlags(tv_label.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);   //下划线
    }
}
