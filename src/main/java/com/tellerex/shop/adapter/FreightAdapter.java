/*
 * Shows a shipment trace as a vertical timeline in a RecyclerView, inflating one
 * layout_freight_list_item per TraceListBean. Index 0 is styled as the newest step: a transparent
 * line above it, a green dot and green text. Every later row gets a gray connecting line, a gray
 * dot, and black or gray text. Station and time text come straight from each bean, and the list
 * passed in is only read, never changed.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.TraceListBean;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.List;

public class FreightAdapter extends RecyclerView.Adapter<FreightAdapter.ViewHolder> {

    Context context;
    /**
     * Kept by reference, so getItemCount and onBindViewHolder always read the caller's current
     * list.
     */
    List<TraceListBean> data;

    public FreightAdapter(Context context, List<TraceListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public FreightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_freight_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FreightAdapter.ViewHolder viewHolder, int i) {

        String station = data.get(i).getStation();
        String time = data.get(i).getTime();
        // Both branches set all four styled properties, so a recycled holder that last showed the
        // first row loses its green look when it is bound to a later row.
        if (i == 0) {
            //最新的
            viewHolder.viewTopLine.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.ivSpot.setBackgroundResource(R.drawable.bg_round_green);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            viewHolder.viewTopLine.setBackgroundColor(context.getResources().getColor(R.color.text_color_gray));
            viewHolder.ivSpot.setBackgroundResource(R.drawable.bg_round_gray);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_color_black1));
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        }

        // Text is set only when non-empty. Otherwise the view is cleared, so a recycled
        // holder shows no earlier text.
        if (AndroidUtils.isNotEmpty(station)) {
            viewHolder.tvName.setText(station);
        } else {
            viewHolder.tvName.setText("");
        }
        if (AndroidUtils.isNotEmpty(time)) {
            viewHolder.tvTime.setText(time);
        } else {
            viewHolder.tvTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four child views once per inflated item, so binding does not repeat
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        View viewTopLine;
        ImageView ivSpot;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            viewTopLine = itemView.findViewById(R.id.viewTopLine);
            ivSpot = itemView.findViewById(R.id.ivSpot);
        }
    }


}
