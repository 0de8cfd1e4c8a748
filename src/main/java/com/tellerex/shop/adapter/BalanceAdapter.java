/*
 * Lists balance ledger entries with description, time and amount. The sign of each amount depends
 * on a type string supplied through setData. Until setData is called, type is null, so amounts
 * show as credits.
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
import com.tellerex.shop.bean.BalanceBen;

import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {


    private Context context;
    private List<BalanceBen.ListBean> listBeans;
    /**
     * Type "1" marks debits; any other value, including null, marks credits.
     */
    private String type;

    public BalanceAdapter(Context context, List<BalanceBen.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;


    }

    /**
     * Replaces the list reference and the type together, then redraws every row, since the sign of
     * every amount depends on type.
     */
    public void setData(List<BalanceBen.ListBean> listBeans, String type) {
        this.listBeans = listBeans;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.moudle_yue_detail_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        BalanceBen.ListBean ben = listBeans.get(position);
        holder.textName.setText(ben.getDesc());
        holder.textTime.setText(ben.getCreate_time());
        // For example, an amount of 12.5 gives "-12.5元" when type is "1" and "+12.5元" otherwise.
        if ("1".equals(type)){
            holder.textMoneyTip.setText("-"+ben.getAmount()+"元");
        }else {
            holder.textMoneyTip.setText("+"+ben.getAmount()+"元");
        }

    }

    @Override
    public int getItemCount() {
        // listBeans must not be null, since its size is read directly.
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textName, textTime, textMoneyTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textName = itemView.findViewById(R.id.text_name);
            textTime = itemView.findViewById(R.id.text_time);
            textMoneyTip = itemView.findViewById(R.id.text_money_tip);


        }
    }


}
