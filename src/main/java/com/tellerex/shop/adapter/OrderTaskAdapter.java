/*
 * Shows each OrderTaskBean as an item_fuli_xiaofei card through BaseQuickAdapter, which calls
 * convert with each item's bean. Convert fills the image, price and title, plus a cumulative-spend
 * line whose wording depends on the task type.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.OrderTaskBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class OrderTaskAdapter extends BaseQuickAdapter<OrderTaskBean, BaseViewHolder> {
    public OrderTaskAdapter(List<OrderTaskBean> data) {
        super(R.layout.item_fuli_xiaofei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTaskBean item) {
        ImageView img_goods = helper.getView(R.id.img_goods);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tv_xiaofei_money = helper.getView(R.id.tv_xiaofei_money);

        GlideUtil.show(mContext, item.getImage_url(), img_goods);
        tv_price.setText("价格 ¥" + item.getPrice());
        tv_goods_name.setText(item.getTitle());

        // getType must not be null, since equals is called on it. Only order_amount shows
        // rule_value as a yuan amount, so 500 gives 累计消费 and then ¥ 500 on the next line. Any
        // other type prefixes the value with 前 instead.
        if (item.getType().equals("order_amount")) {
            //订单金额
            tv_xiaofei_money.setText("累计消费\n" + "¥ " + item.getRule_value());
        } else {
            tv_xiaofei_money.setText("累计消费\n" + "前" + item.getRule_value());
        }
    }
}
