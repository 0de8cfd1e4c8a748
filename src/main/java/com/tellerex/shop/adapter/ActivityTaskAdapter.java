/*
 * Binds rows for monthly point-earning tasks: title, point reward and monthly claim limit. From
 * the task's claim flags it then picks which one of three action labels to show. Taps on the claim
 * label and the go-complete label are forwarded through the quick adapter's child click mechanism.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ActiveTaskBean;

import java.util.List;

public class ActivityTaskAdapter extends BaseQuickAdapter<ActiveTaskBean, BaseViewHolder> {


    public ActivityTaskAdapter(List<ActiveTaskBean> data) {
        super(R.layout.item_fuli_activity, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveTaskBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvexpNum = helper.getView(R.id.tv_exp_num);
        TextView tvGetNum = helper.getView(R.id.tv_get_num);
        TextView tvUseGet = helper.getView(R.id.tv_use_get);
        TextView tvGoGo = helper.getView(R.id.tv_go_compleme);
        TextView tvAfter = helper.getView(R.id.tv_compleme_after);


        tvTitle.setText(item.getTitle());
        tvexpNum.setText("+" + item.getExp_num() + "积分");
        tvGetNum.setText("每月可领取" + item.getSum_month_days() + "次");


        // A get_able of 1 shows the claim label; any other value shows the go-complete label.
        if (item.getGet_able() == 1) {
            tvUseGet.setVisibility(View.VISIBLE);
            tvGoGo.setVisibility(View.GONE);
            tvAfter.setVisibility(View.GONE);

        } else {
            tvUseGet.setVisibility(View.GONE);
            tvGoGo.setVisibility(View.VISIBLE);
            tvAfter.setVisibility(View.GONE);
        }

        // This runs after the branch above and overrides it. Once a task is claimed, only the done
        // label shows: it reads monthly when month_completed is 1 and daily otherwise.
        if (item.getIs_get() == 1) {
            tvUseGet.setVisibility(View.GONE);
            tvGoGo.setVisibility(View.GONE);
            tvAfter.setVisibility(View.VISIBLE);
            if (item.getMonth_completed() == 1) {
                tvAfter.setText("本月已领");
            } else {
                tvAfter.setText("今日已领");
            }

        }

        // Child clicks are registered on every bind; the done label gets none.
        helper.addOnClickListener(R.id.tv_use_get);
        helper.addOnClickListener(R.id.tv_go_compleme);


    }
}
