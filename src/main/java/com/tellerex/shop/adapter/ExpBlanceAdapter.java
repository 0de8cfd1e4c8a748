/*
 * Binds balance-record rows into the item_exp_blance layout through BaseQuickAdapter, which calls
 * convert for each shown row. The type passed to the constructor sets the amount style for every
 * row. A type of 2 prefixes the amount with "+" and applies a fixed colour. Any other type
 * prefixes it with "-". Rows whose record type links them to an order also show that order number
 * and a button that opens OrderDeatilActivity with the number as the "order_sn" extra.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.bean.ExpBlanceBean;

import java.util.List;

public class ExpBlanceAdapter extends BaseQuickAdapter<ExpBlanceBean.ListBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every bind; only the value 2 is handled specially.
     */
    private int type;

    public ExpBlanceAdapter(List<ExpBlanceBean.ListBean> data, int type) {
        super(R.layout.item_exp_blance, data);
        this.type=type;
    }


    @Override
    protected void convert(BaseViewHolder holder, ExpBlanceBean.ListBean itemData) {
        TextView tv_button = holder.getView(R.id.tv_button);
        TextView tv_order_sn = holder.getView(R.id.tv_order_sn);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        holder.setText(R.id.tv_desc,itemData.getDesc());
        holder.setText(R.id.tv_time,itemData.getCreate_time());
        if(type==2){//收益
            tv_amount.setTextColor(Color.parseColor("#E4007C"));
            tv_amount.setText("+"+itemData.getAmount());
        }else{//消费
            tv_amount.setText("-"+itemData.getAmount());

        }
        // Exactly three record types count as order-linked: "order.payment", "take_back" and
        // "order.cancel". Any other type hides the button and the order number.
        if(itemData.getRecord_type().equals("order.payment")||itemData.getRecord_type().equals("take_back")||itemData.getRecord_type().equals("order.cancel")){
            tv_button.setText("查看订单");
            tv_button.setVisibility(View.VISIBLE);
            tv_order_sn.setVisibility(View.VISIBLE);
            tv_order_sn.setText("订单号:"+itemData.getRecord_sn());
            // A new listener is set on each bind and captures that bind's itemData, so a recycled
            // row opens the order it currently shows.
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,OrderDeatilActivity.class);
                    intent.putExtra("order_sn",itemData.getRecord_sn());
                    mContext.startActivity(intent);
                }
            });
        }else{
            tv_button.setVisibility(View.GONE);
            // INVISIBLE keeps the order-number line's space in the layout, while the button is
            // GONE and takes none.
            tv_order_sn.setVisibility(View.INVISIBLE);
        }
    }
}
