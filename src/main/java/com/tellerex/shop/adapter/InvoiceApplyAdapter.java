/*
 * Lists orders that can be invoiced, showing order number, creation time and "¥"-prefixed amount,
 * with a check icon that follows each bean's selected flag.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceApplyBean;

import java.util.List;

public class InvoiceApplyAdapter extends BaseQuickAdapter<InvoiceApplyBean.ListBean, BaseViewHolder> {
    public InvoiceApplyAdapter(@Nullable List<InvoiceApplyBean.ListBean> data) {
        super(R.layout.item_apply_invoice,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceApplyBean.ListBean item) {
        helper.setText(R.id.tv_order_sn,item.getOrder_sn());
        helper.setText(R.id.tv_order_time,item.getCreate_time());
        helper.setText(R.id.tv_order_money,"¥"+item.getAmount());
        ImageView img_select = helper.getView(R.id.img_select);
        // The icon is read from the bean, so after toggling isSelected the row must be rebound
        // before the new icon appears.
        if (item.isSelected()) {
            img_select.setImageResource(R.mipmap.select_2);
        }else {
            img_select.setImageResource(R.mipmap.select_1);
        }
    }
}
