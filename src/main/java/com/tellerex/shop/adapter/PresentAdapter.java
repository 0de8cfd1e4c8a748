/*
 * Lists the coupons given with a recharge option, one item_present row per coupon. The adapter
 * keeps the context and list passed to its constructor and reads the list on every bind and count.
 * The list must therefore be non-null, and changes to it become visible only after the usual
 * RecyclerView notify calls.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.pojo.ChargeBean;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.List;

/**
 *赠送优惠券 列表
 * */
public class PresentAdapter extends RecyclerView.Adapter<PresentAdapter.ViewHolder> {
     Context context;

    List<ChargeBean.ResultBean.ListBean.CouponListBean> data;

    public PresentAdapter(Context context, List<ChargeBean.ResultBean.ListBean.CouponListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passing parent with attachToRoot false gives the row layout params from the parent, while
      // leaving RecyclerView to attach the view itself.
      View   view = LayoutInflater.from(context)
              .inflate(R.layout.item_present, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = data.get(position).getTitle();
        int num = data.get(position).getNum();
        // Gift text is shown only when the title is non-empty, else cleared. For example, num 2
        // with title T reads "充值成功赠送2张T".
        if(AndroidUtils.isNotEmpty(title)){
            // For example, num 2 with title T reads "充值成功赠送2张T".
            holder.tvPresent.setText("充值成功赠送"+num+"张"+title);
        }else{
            holder.tvPresent.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Item count comes straight from the list, so an empty list shows no rows and a null list
        // throws here.
        return data.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
         TextView tvPresent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPresent =  itemView.findViewById(R.id.tvPresent);
        }
    }
}
