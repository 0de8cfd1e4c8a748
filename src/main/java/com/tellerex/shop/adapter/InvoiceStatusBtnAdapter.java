/*
 * Renders status filter chips. Each chip shows a name, optionally followed by a count, and the
 * checked chip gets a highlight color and background.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceStatusBean;

import java.util.List;

/**
 * 发票管理页面状态筛选适配器
 */
public class InvoiceStatusBtnAdapter extends BaseQuickAdapter<InvoiceStatusBean, BaseViewHolder> {

    private String type;//为"1"时只显示名称，不显示数量

    public InvoiceStatusBtnAdapter(List<InvoiceStatusBean> listData,String type) {
        super(R.layout.item_invoice_status_btn, listData);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceStatusBean item) {
        TextView tv_status_name = helper.getView(R.id.tv_status_name);

        // type must not be null here. When type is "1", only names show. Otherwise a status of -1
        // shows the name alone, and any other status shows the name, a space and the count: a name
        // "Paid" with count 3 gives "Paid 3".
        if (type.equals("1")) {
            tv_status_name.setText(item.getName());
        }else {
            if (item.getStatus() == -1) {
                tv_status_name.setText(item.getName());
            }else {
                tv_status_name.setText(item.getName()+" "+item.getCount());
            }
        }

        // Both branches set the color and the background, so a recycled chip never keeps a stale
        // highlight.
        if (item.isCheck()) {
            tv_status_name.setBackgroundResource(R.drawable.bg_invoice_btn1);
            tv_status_name.setTextColor(Color.parseColor("#E40073"));
        }else {
            tv_status_name.setTextColor(Color.parseColor("#666666"));
            tv_status_name.setBackgroundResource(R.drawable.bg_invoice_btn2);
        }
    }
}
