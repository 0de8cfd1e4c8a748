/*
 * Binds each year of a purchase calendar: a year label, the year's total spending, and a vertical
 * nested list of months driven by BuyCalendarMonthAdapter. Tapping a month opens
 * BuyCalendarDetailActivity with that month's date, title, month, goods count and goods amount as
 * extras. The year bean's month list feeds both the inner adapter and the click lookup, so the two
 * must stay the same list for positions to line up.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BuyCalendarDetailActivity;
import com.tellerex.shop.bean.BuyCalendarBean;

import java.util.List;

public class BuyCalendarAdapter extends BaseQuickAdapter<BuyCalendarBean.ListBean, BaseViewHolder> {
    public BuyCalendarAdapter(List<BuyCalendarBean.ListBean> data) {
        super(R.layout.item_buy_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BuyCalendarBean.ListBean itemData) {

        TextView tv_year=helper.getView(R.id.tv_year);
        tv_year.setText(itemData.getYear()+"年");
        //年度总支出
        helper.setText(R.id.tv_year_amount,"年度总支出¥"+itemData.getYear_amount());
        RecyclerView recyclerViewMonth = helper.getView(R.id.recyclerViewMonth);
        // A new inner adapter is made on each bind so a recycled year row shows this year's
        // months.
        BuyCalendarMonthAdapter mBuyCalendarMonthAdapter = new BuyCalendarMonthAdapter(itemData.getMonth_list());

        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewMonth.setAdapter(mBuyCalendarMonthAdapter);



        mBuyCalendarMonthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext, BuyCalendarDetailActivity.class);
                // The position indexes itemData's month list, which is the same list the inner
                // adapter was built with.
                intent.putExtra("buy_date",itemData.getMonth_list().get(position).getDate());
                intent.putExtra("helper_name",itemData.getMonth_list().get(position).getTitle());
                intent.putExtra("buy_month",itemData.getMonth_list().get(position).getMonth());
                // Count and amount are sent as strings through String.valueOf. The amount uses the
                // key goods_amout, and the receiving activity must read that exact key.
                intent.putExtra("goods_count",String.valueOf(itemData.getMonth_list().get(position).getGoods_count()));
                intent.putExtra("goods_amout",String.valueOf(itemData.getMonth_list().get(position).getGoods_amount()));
                mContext.startActivity(intent);

            }
        });



    }






}
