/*
 * Shows a list of buy-help entries in a RecyclerView, one item_buy_my_help row per
 * BuyHelpBean.ListBean, with a title, a goods count line and a promotion image that is shown or
 * hidden. Taps on a row and on its delete button are not handled here; each is passed on as the
 * row's bound position to one of the two listeners set through the setters.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.BuyHelpBean;

import java.util.List;

public class MyBuyListAdapter extends RecyclerView.Adapter<MyBuyListAdapter.MyViewHolder> {
    /**
     * The list given to the constructor is kept as is, so the caller's changes appear once the
     * caller notifies the adapter.
     */
    private List<BuyHelpBean.ListBean> dataList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnButtonClickListener onButtonClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public MyBuyListAdapter(Context context, List<BuyHelpBean.ListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buy_my_help, parent, false);
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCheckClickListener {
        void checkGroup(int position, boolean isCheck);
    }

    public interface OnButtonClickListener {
        void delete(int position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BuyHelpBean.ListBean bean = dataList.get(position);
        holder.tv_buy_title.setText(bean.getTitle());
        // Builds the count text around the number; for example, a goods_count of 3 gives 共3件商品 (3
        // goods in all).
        holder.tv_buy_desc.setText("共" + bean.getGoods_count() + "件商品");
        // Only a has_promotion value of 1 shows the image. Both branches set the visibility, so a
        // reused row does not keep the state of its earlier item.
        if (bean.getHas_promotion() == 1) {
            holder.img_buy_assistant.setVisibility(View.VISIBLE);
        } else {
            holder.img_buy_assistant.setVisibility(View.GONE);
        }

        // The item listener is checked while binding, so a listener set after rows are bound only
        // reaches rows bound later.
        if (onItemClickListener != null) {
            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

        // Unlike the row click, the delete listener is read when the button is pressed, so it may
        // be set at any time. The reported position is the one captured at bind time.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.delete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_buy_title;
        TextView tv_buy_desc;
        ImageView img_buy_assistant;
        Button btnDelete;
        LinearLayout main;

        public MyViewHolder(View view) {
            super(view);
            tv_buy_title = view.findViewById(R.id.tv_buy_title);
            tv_buy_desc = view.findViewById(R.id.tv_buy_desc);
            img_buy_assistant = view.findViewById(R.id.img_buy_assistant);
            btnDelete = view.findViewById(R.id.deltete);
            main = view.findViewById(R.id.main);
        }
    }
}
