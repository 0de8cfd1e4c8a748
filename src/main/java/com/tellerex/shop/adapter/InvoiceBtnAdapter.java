/*
 * Shows up to three action buttons for an invoice item from a list of action keys. Each key maps
 * to a button label, the last button is styled red when there is more than one, and taps pass the
 * button, its position and its key to the optional OnItemClickListener.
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

/**
 * 发票状态页面下的item里按钮adapter
 */
public class InvoiceBtnAdapter extends RecyclerView.Adapter<InvoiceBtnAdapter.ViewHolder> {
    Context context;
    List<String> data;

    public InvoiceBtnAdapter(Context context, List<String> data) {

        this.context = context;
        this.data = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_detail_btn_item, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // An empty key leaves the button's text, style and listener untouched.
        final String type = data.get(position);


        if (AndroidUtils.isNotEmpty(type)) {

            // Known keys become "查看确认单" (view confirmation), "拒绝冲红" (refuse reversal) and "同意冲红"
            // (agree to reversal); any other key keeps the existing text.
            switch (type) {
                case "invert_detail":
                    viewHolder.btn.setText("查看确认单");
                    break;
                case "refuse_invert":
                    viewHolder.btn.setText("拒绝冲红");
                    break;
                case "agree_invert":
                    viewHolder.btn.setText("同意冲红");
                    break;
            }

            // A single button always gets the plain black style; with several, only the one at the
            // last index of the list gets the red border.
            if (data.size() == 1) {
                viewHolder.btn.setBackgroundResource(R.drawable.bg_invoice_btn_unselect);
                viewHolder.btn.setTextColor(context.getResources().getColor(R.color.black_color));
            } else {
                if (position == (data.size() - 1)) {
                    viewHolder.btn.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_10);
                    viewHolder.btn.setTextColor(context.getResources().getColor(R.color.red_color));
                } else {
                    viewHolder.btn.setBackgroundResource(R.drawable.bg_invoice_btn_unselect);
                    viewHolder.btn.setTextColor(context.getResources().getColor(R.color.black_color));
                }
            }


            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(viewHolder.btn, position, type);
                    }
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // The count is capped: 4 or more keys show only the first 3, while 1 to 3 keys show all of
        // them.
        return (data.size() >= 4) ? 3 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button btn;

        public ViewHolder(View view) {
            super(view);
            btn = view.findViewById(R.id.btn);
        }
    }

    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
