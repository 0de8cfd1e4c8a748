/*
 * Binds each package on the order confirmation screen to an item_order_goods_big row. Each row has
 * a package header, a freight line and a nested list of its goods drawn by
 * OrderConfirmSmallAdapter.
 */
package com.tellerex.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.NewGoodsListBean;

import java.util.List;

public class OrderConfirmBigAdapter extends BaseQuickAdapter<NewGoodsListBean, BaseViewHolder> {

    public OrderConfirmBigAdapter(List<NewGoodsListBean> list) {
        super(R.layout.item_order_goods_big, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsListBean item) {
        int position = helper.getLayoutPosition();
        Logger.e("position" + position);
        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tv_feight_price = helper.getView(R.id.tv_feight_price);
        TextView tv_fh_time = helper.getView(R.id.tv_fh_time);
        RecyclerView recyclerViewSmall = helper.getView(R.id.recyclerViewSmall);

        String title = item.getTitle();
        // An empty title marks normal goods and hides the ship time; a non-empty title marks
        // presale goods and is shown as the ship time. The package number is the layout position
        // plus one, so position 0 gives 包裹1 (package 1).
        if (TextUtils.isEmpty(title)) {
            tv_index.setText("包裹" + (position + 1) + "：普通商品");
            tv_fh_time.setVisibility(View.GONE);
        } else {
            tv_index.setText("包裹" + (position + 1) + "：预售商品");
            tv_fh_time.setVisibility(View.VISIBLE);
            tv_fh_time.setText(item.getTitle());
        }

        tv_feight_price.setText("运费 ¥" + item.getFreight().getFreight());


        // A new inner adapter is built on each bind. Nested scrolling is turned off so the inner
        // list moves with the outer one.
        OrderConfirmSmallAdapter orderGoodAdapter = new OrderConfirmSmallAdapter(mContext, item.getList());
        recyclerViewSmall.setNestedScrollingEnabled(false);
        recyclerViewSmall.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewSmall.setAdapter(orderGoodAdapter);


    }


}
