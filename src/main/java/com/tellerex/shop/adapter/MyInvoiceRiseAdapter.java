/*
 * Binds invoice title entries to item_my_invoice_rise rows, showing the title, a taxpayer id and a
 * company or personal type label. The from_manager flag is fixed at construction and chooses, for
 * every row, between a more-options layout and an arrow. The edit and delete buttons are
 * registered as child clicks for the host to handle.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.InvoiceInfoBean;

import java.util.List;

public class MyInvoiceRiseAdapter extends BaseQuickAdapter<InvoiceInfoBean, BaseViewHolder> {

    private int from_manager = 0;

    public MyInvoiceRiseAdapter(List<InvoiceInfoBean> list, int from_manager) {
        super(R.layout.item_my_invoice_rise, list);
        this.from_manager = from_manager;

    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceInfoBean item) {

        helper.setText(R.id.tv_taitou_name, item.getTitle());
        TextView tv_shuihao_name = helper.getView(R.id.tv_shuihao_name);
        LinearLayout img_three_dian = helper.getView(R.id.img_three_dian);
        ImageView img_jian_tou = helper.getView(R.id.img_jian_tou);

        // A value of 1 shows img_three_dian and hides the arrow; any other value does the reverse.
        if (from_manager == 1) {
            img_three_dian.setVisibility(View.VISIBLE);
            img_jian_tou.setVisibility(View.GONE);
        } else {
            img_three_dian.setVisibility(View.GONE);
            img_jian_tou.setVisibility(View.VISIBLE);
        }

        // Only a type equal to company gets the taxpayer id and the 企业 (company) label; any other
        // type shows ---- and 个人 (personal).
        if (item.getType().equals("company")) {
            helper.setText(R.id.tv_shuihao_name, item.getTaxpayer_id());
        } else {
            tv_shuihao_name.setText("----");
        }

        TextView tv_invoice_name = helper.getView(R.id.tv_invoice_name);

        if (item.getType().equals("company")) {
            tv_invoice_name.setText("企业");
        } else {
            tv_invoice_name.setText("个人");
        }

        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.btn_delete);

    }


}
