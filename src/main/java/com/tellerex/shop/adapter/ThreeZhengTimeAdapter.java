/*
 * Shows a list of date options as selectable text items in a RecyclerView, styled by each bean's
 * isClick flag. A tap first passes the tapped position and bean to the optional listener. It then
 * sets isClick on the beans so only items equal to the tapped one stay selected, and rebinds the
 * whole list. Selection lives in the beans of the list passed to the constructor, so the caller
 * sees those changes too.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.ThreeZhengBean;

import java.util.List;

public class ThreeZhengTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor and read directly by binding and getItemCount, so it
     * must be non-null, and callers who change it must notify the adapter.
     */
    public List<ThreeZhengBean.ResultBean.DateListBean> listAdapter;

    private Context mContext;
    /**
     * Optional; while null, taps still move the selection but report nothing.
     */
    private ThreeZhengTimeAdapter.OnClickButtonListener onClickButtonListener;

    public void setOnClickButtonListener(ThreeZhengTimeAdapter.OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public ThreeZhengTimeAdapter(List<ThreeZhengBean.ResultBean.DateListBean> list, Context context) {
        this.listAdapter = list;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // No parent is passed to inflate, so layout_ attributes on the item's root view are not
        // applied.
        return new ThreeZhengTimeAdapter.MyHolder(View.inflate(mContext, R.layout.item_flow_select_time, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ThreeZhengTimeAdapter.MyHolder myHolder = (ThreeZhengTimeAdapter.MyHolder) holder;
        final ThreeZhengBean.ResultBean.DateListBean specListBean = listAdapter.get(position);
        TextView textView = myHolder.text;
        textView.setText(listAdapter.get(position).getTitle());
        textView.setBackgroundResource(R.drawable.sku_item_selector);
        textView.setTextColor(mContext.getResources().getColorStateList(R.color.sku_item_text_selector));
        // The flag picks one of two fixed background and color pairs, so a recycled row never
        // keeps the previous item's look.
        if (specListBean.isClick()) {
            textView.setBackgroundResource(R.drawable.time_item_selector);
            textView.setTextColor(Color.parseColor("#E40073"));
        } else {
            textView.setBackgroundResource(R.drawable.time_item_unselector);
            textView.setTextColor(Color.parseColor("#666666"));
        }
        // The listener captures the position and bean as they were at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickButtonListener != null) {
                    // Runs before the flags change, so inside the callback bean.isClick() still
                    // holds the state from before the tap.
                    onClickButtonListener.onButtonClick(position, specListBean);
                }

                // For example, with items A, B and C and a tap on B, A and C get false and B gets
                // true. An item equal to B by equals would also be marked.
                for (ThreeZhengBean.ResultBean.DateListBean dateListBean : listAdapter) {
                    if (listAdapter.get(position).equals(dateListBean)) {
                        dateListBean.setClick(true);
                    } else {
                        dateListBean.setClick(false);
                    }
                }
                // A full refresh is used because both the old and new selected rows need
                // rebinding.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listAdapter.size();
    }

    /**
     * Looks up the flow_text view once per holder so that binding does no view lookup.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public MyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.flow_text);
        }
    }

    public interface OnClickButtonListener {

        void onButtonClick(int position, ThreeZhengBean.ResultBean.DateListBean bean);
    }
}
