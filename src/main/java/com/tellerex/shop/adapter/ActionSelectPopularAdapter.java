/*
 * Shows a list of order action codes as tappable rows. Each known code gets a Chinese button
 * label, and a tap is reported by its adapter position. The constructor copies the given codes
 * into its own list, so later changes to the caller's list do not appear here. A listener must be
 * set through setOnItemClickerListener before any row is tapped, because the click handler calls
 * it directly.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSelectPopularAdapter extends RecyclerView.Adapter<ActionSelectPopularAdapter.MoreActionHolder> {

    /**
     * Private copy of the action codes, with one row per entry.
     */
    private List<String> mData = new ArrayList<>();
    private Context context;

    public ActionSelectPopularAdapter(List<String> data, Context context) {
        mData.clear();
        mData.addAll(data);
        this.context = context;
    }

    class MoreActionHolder extends RecyclerView.ViewHolder {

        private final TextView orderActionTitle;

        public MoreActionHolder(View itemView) {
            super(itemView);
            orderActionTitle = itemView.findViewById(R.id.orderActionTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                    // removed, and the listener gets that value unchanged.
                    onItemClickerListener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * The raw code is set first, so an unknown code still shows as itself, and a known code
         * then overwrites it with its label. For example, "buy_again" ends as 再次购买, while an
         * unknown "foo" stays "foo".
         */
        public void bind(String data) {
            orderActionTitle.setText(data);
            // A switch on a String compares with equals, so codes must match exactly, including
            // case.
            switch (data) {
                case "cancel":
                    orderActionTitle.setText("取消订单");
                    break;
                case "pay":
                    orderActionTitle.setText("去支付");
                    break;
                case "pay_deposit":
                    orderActionTitle.setText("付定金");
                    break;
                case "after_sale_apply":
                    orderActionTitle.setText("申请售后");
                    break;
                case "confirm_receipt":
                    orderActionTitle.setText("确认收货");
                    break;
                case "pay_final":
                    orderActionTitle.setText("付尾款");
                case "pay_final_no":
                    orderActionTitle.setText("付尾款");
                    break;
                case "logistics_tracking":
                    orderActionTitle.setText("查看物流");
                    break;
                case "sales_slip_url":
                    orderActionTitle.setText("销货单");
                    break;
                case "invoice_apply":
                    orderActionTitle.setText("申请发票");
                    break;
                case "invoice_show":
                    orderActionTitle.setText("查看发票");
                    break;
                case "buy_again":
                    orderActionTitle.setText("再次购买");
                    break;
                case "add_buy_helper_list":
                    orderActionTitle.setText("加入清单");
                    break;
                case "get_certificate":
                    orderActionTitle.setText("查看三证");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receiver for row taps; only one listener is held at a time, and each set call replaces it.
     */
    private OnItemClickerListener onItemClickerListener;

    public void setOnItemClickerListener(OnItemClickerListener onItemClickerListener) {
        this.onItemClickerListener = onItemClickerListener;
    }

    public interface OnItemClickerListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public MoreActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply but RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_item_action, parent, false);
        return new MoreActionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreActionHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
