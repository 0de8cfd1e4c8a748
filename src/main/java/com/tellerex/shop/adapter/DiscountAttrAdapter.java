/*
 * Lists order discount entries, one row per OrderDiscountAmoutArr, showing the plan type name and
 * the amount as a negative yuan figure.
 */
package com.tellerex.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.OrderDiscountAmoutArr;

import java.util.List;

public class DiscountAttrAdapter extends BaseQuickAdapter<OrderDiscountAmoutArr, BaseViewHolder> {



    public DiscountAttrAdapter(List<OrderDiscountAmoutArr> data) {
        super(R.layout.item_discount_attr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDiscountAmoutArr item) {

        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvDiscount=helper.getView(R.id.tv_discount);
        tvName.setText(item.getPlan_type_name());
        // The amount is appended as given, so 5.5 shows "-¥5.5" with no rounding or fixed
        // decimals.
        tvDiscount.setText("-¥"+item.getDiscount_amount());


    }
}
