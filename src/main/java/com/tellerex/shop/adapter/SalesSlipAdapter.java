/*
 * Lists sales slip numbers in item_pop_sales_slip as underlined text. Each row's download view is
 * registered for the library's child-click callback, which handles the taps.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.SlipUrlResult;

import java.util.List;

public class SalesSlipAdapter extends BaseQuickAdapter<SlipUrlResult,BaseViewHolder> {
    public SalesSlipAdapter(List<SlipUrlResult> data, Context context) {
        super(R.layout.item_pop_sales_slip,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SlipUrlResult item) {
        TextView tv_order_sn = helper.getView(R.id.tv_order_sn);
        tv_order_sn.setText(item.getSales_slip_sn());
        // OR-ing the underline flag into the current flags keeps existing paint flags, such as
        // anti-aliasing. Rebinding a recycled row sets the same bit again without changing
        // anything.
        tv_order_sn.getPaint().setFlags(tv_order_sn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A tap on tv_down_load reaches the adapter's item-child click listener with the row
        // position. The host resolves the slip from that position.
        helper.addOnClickListener(R.id.tv_down_load);
    }
}
