/*
 * Renders order-detail action buttons from a list of action codes, labelling each code and styling
 * the last shown button in red. getItemCount caps the list at three, so later codes are never
 * bound. Clicks report the position and code to an optional OnItemClickListener that is read at
 * click time.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.List;

public class DetailBtnAdapter extends RecyclerView.Adapter<DetailBtnAdapter.ViewHolder> {

    Context context;

    /**
     * Action codes in display order; only the first three can reach onBindViewHolder.
     */
    List<String> data;

    public DetailBtnAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_detail_btn_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final String type=data.get(position);
        // A null or empty code skips labelling, styling and the click listener for that holder.
        if(AndroidUtils.isNotEmpty(type)){
            // Codes outside these cases keep whatever text the button already had.
            switch (type){
                case "cancel"://取消

                    viewHolder.btn.setText("取消订单");

                    break;
                case "get_certificate"://查看三证
                    viewHolder.btn.setText("查看三证");

                    break;
                case "after_sale_apply"://申请售后
                    viewHolder.btn.setText("申请售后");

                    break;
                case "pay"://未付款,立即支付
                    viewHolder.btn.setText("去支付");

                    break;
                case "pay_deposit"://已付款,未付定金,付定金
                    viewHolder.btn.setText("付定金");

                    break;
                case "pay_final"://已付款,未付尾款,付尾款
                    viewHolder.btn.setText("付尾款");

                    break;
                // Carries the same label as pay_final, so the two cases differ only in the code
                // handed to the click listener.
                case "pay_final_no"://已付款,未付尾款,未付清
                    viewHolder.btn.setText("付尾款");

                    break;
                case "confirm_receipt":
                    viewHolder.btn.setText("确认收货");

                    break;
                case "invoice_apply"://发票申请
                    viewHolder.btn.setText("申请发票");

                    break;
                case "invoice_show"://发票展示
                    viewHolder.btn.setText("查看发票");

                    break;
                case "logistics_tracking"://物流追踪
                    viewHolder.btn.setText("查看物流");

                    break;
                case "buy_again"://再次购买
                    viewHolder.btn.setText("再次购买");

                    break;

                case "sales_slip_url"://销货单
                    viewHolder.btn.setText("销货单");

                    break;
                case "add_buy_helper_list"://加入清单
                    viewHolder.btn.setText("加入清单");

                    break;

            }

            // Only the last shown item, at getItemCount()-1, gets the red style. With four or
            // more codes, getItemCount stops at 3, so the third button is the red one and the
            // others are black.
            if(position==getItemCount()-1){
                // Both branches set a background and a text colour, so a recycled holder always
                // takes the style that matches its current position.
                viewHolder.btn.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_10);
                viewHolder.btn.setTextColor(context.getResources().getColor(R.color.red_color));
            }else{
                viewHolder.btn.setBackgroundResource(R.drawable.bg_boder_red_recharge_unselect);
                viewHolder.btn.setTextColor(context.getResources().getColor(R.color.black_color));
            }

            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mItemClickListener != null) {
                        // For example, codes [pay, cancel] report position 0 with "pay" for the
                        // black button and position 1 with "cancel" for the red one.
                        mItemClickListener.onItemClick(viewHolder.btn, position,type);
                    }


                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Five codes give 3, two codes give 2 and an empty list gives 0. Because onBindViewHolder
        // also uses this count to pick the red button, the cap changes which button is red.
        if(data.size()>=4){
            return 3;
        }else{
            return data.size();
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder {
        Button btn;
        public ViewHolder(View view) {
            super(view);
            btn = view.findViewById(R.id.btn);
        }
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
