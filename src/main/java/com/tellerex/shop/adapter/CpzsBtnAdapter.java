/*
 * Shows one button per entry of a button list, labelling each from its type code and passing
 * clicks to an optional OnItemClickListener together with the position and that code. The adapter
 * keeps the caller's list and reads it on every bind, so the list must not be null. The listener
 * field is read only when a click happens, so setOnItemClickListener may be called before or after
 * binding.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.CpzsBean;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.List;

public class CpzsBtnAdapter extends RecyclerView.Adapter<CpzsBtnAdapter.ViewHolder> {

    Context context;

    /**
     * Items exactly as passed in; both the button count and each button's type come straight from
     * this list.
     */
    List<CpzsBean.ListDTO.ButtonListDTO> data;

    public CpzsBtnAdapter(Context context, List<CpzsBean.ListDTO.ButtonListDTO> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cpzs_btn, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Each of the five known codes maps to a fixed Chinese label; any other code keeps the
        // text the button already had, from the layout or from an earlier bind.
        final String type=data.get(position).getType();
        // With a null or empty type, neither the text nor a click listener is set for this holder.
        if(AndroidUtils.isNotEmpty(type)){
            switch (type){
                case "customs_declaration"://报关单
                    viewHolder.btn.setText("报关单");
                    break;
                case "bat_cert"://批次检验报告
                    viewHolder.btn.setText("批次检验报告");
                    break;
                case "composites"://产品三证
                    viewHolder.btn.setText("产品三证");
                    break;
                case "composites2"://企业证书
                    viewHolder.btn.setText("企业证书");
                    break;
                case "safe_composites"://安全评价报告
                    viewHolder.btn.setText("安全评价报告");
                    break;
            }

            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mItemClickListener != null) {
                        // Reports the position and type captured at bind time; for example, a
                        // third entry with type "composites" reports position 2 and "composites".
                        mItemClickListener.onItemClick(viewHolder.btn, position,type);
                    }


                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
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
