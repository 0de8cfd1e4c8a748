/*
 * Fills each 荣康购 request-log row in item_rk_goods_log with the image, creation time, name, spec,
 * price, quantity, message and result text. The status decides the label, its colour and whether
 * the result block shows. Every text is set on each bind, so recycled rows never keep an older
 * entry's values.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.RongKangLogBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 荣康购 记录
 *
 */
public class RongKangLogAdapter extends BaseQuickAdapter<RongKangLogBean.ListDTO , BaseViewHolder> {
    public RongKangLogAdapter(List<RongKangLogBean.ListDTO> data){
        super(R.layout.item_rk_goods_log,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RongKangLogBean.ListDTO item) {

        ImageView img_goods = holder.getView(R.id.img_goods);
        TextView tv_status = holder.getView(R.id.tv_status);

        LinearLayout ll_tip_container = holder.getView(R.id.ll_tip_container);
        LinearLayout ll_result_container = holder.getView(R.id.ll_result_container);

        GlideUtil.show(mContext, item.getImage_url(), img_goods);

        // The creation time is placed after the fixed label "发起征询时间：" as received, with no date
        // formatting.
        holder.setText(R.id.tv_time, "发起征询时间："+item.getCreate_time());

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_spec_name, "规格："+item.getSpec());
        holder.setText(R.id.tv_price, item.getPrice());
        // The quantity gets an "x" prefix, so 3 reads "x3".
        holder.setText(R.id.tv_num, "x"+item.getNum());
        holder.setText(R.id.tv_remark, item.getMessage());
        // The result text is written even for pending entries, whose result block is then hidden
        // below.
        holder.setText(R.id.tv_result, item.getResult());

        // Only status 1 counts as processed, with magenta text and the result block shown. Every
        // other value, not just 0, shows "待处理" in grey and hides the result block.
        if (item.getStatus() == 1){//0-待处理，1-已处理
            tv_status.setText("已处理");
            tv_status.setTextColor(Color.parseColor("#E4007C"));
            ll_result_container.setVisibility(View.VISIBLE);
        }else {
            tv_status.setText("待处理");
            tv_status.setTextColor(Color.parseColor("#86909C"));
            ll_result_container.setVisibility(View.GONE);
        }

    }
}
