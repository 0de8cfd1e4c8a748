/*
 * Lists hot-search goods with a plain RecyclerView adapter. Each row shows the image, name and
 * price, plus a rank: medal images for the first three positions and a number for the rest. Row
 * taps go to an optional listener set through setOnButtonClickListener, which receives the tapped
 * view and the row position.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Search_hot;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 热门搜索商品
 */
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.MyViewHolder> {

    /**
     * Held by reference, and getItemCount reads its size, so the list must be non-null.
     */
    private List<Search_hot.ResultBean.HotGoods> dataList;
    private Context context;
    /**
     * May be null; row taps are ignored until a listener is set.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public HotSearchAdapter(Context context, List<Search_hot.ResultBean.HotGoods> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Search_hot.ResultBean.HotGoods bean = dataList.get(position);

        // Images load with the constructor's context, not the parent view's.
        GlideUtil.show(context,bean.getImage(),holder.img_url);

        holder.tv_goods_name.setText(bean.getGoods_name());
        // The price is shown after "¥" exactly as the bean returns it, with no formatting.
        holder.tv_price.setText("¥"+bean.getPrice());

        // A new listener is attached on each bind and keeps the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(view, position);
                }
            }
        });

        // Positions 0–2 show the search_one, search_two and search_three images and hide the
        // number. From position 3 on, the number shows position + 1, so position 3 shows "4". Each
        // branch sets both views' visibility because holders are recycled across positions.
        if (position == 0) {
            holder.tv_hot_num.setVisibility(View.GONE);
            holder.img_top_num.setVisibility(View.VISIBLE);
            holder.img_top_num.setImageResource(R.mipmap.search_one);
        } else if (position == 1) {
            holder.tv_hot_num.setVisibility(View.GONE);
            holder.img_top_num.setVisibility(View.VISIBLE);
            holder.img_top_num.setImageResource(R.mipmap.search_two);
        } else if (position == 2) {
            holder.tv_hot_num.setVisibility(View.GONE);
            holder.img_top_num.setVisibility(View.VISIBLE);
            holder.img_top_num.setImageResource(R.mipmap.search_three);
        } else {
            holder.tv_hot_num.setVisibility(View.VISIBLE);
            holder.img_top_num.setVisibility(View.GONE);
            holder.tv_hot_num.setText(String.valueOf(position + 1));
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_top_num;
        ImageView img_url;
        TextView tv_hot_num;
        TextView tv_goods_name;
        TextView tv_price;
        TextView tv_market_price;
        TextView tv_hot_re;


        public MyViewHolder(View view) {
            super(view);
            img_top_num = view.findViewById(R.id.img_top_num);
            img_url = view.findViewById(R.id.img_url);
            tv_hot_num = view.findViewById(R.id.tv_hot_num);
            tv_goods_name =view.findViewById(R.id.tv_goods_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_market_price =view.findViewById(R.id.tv_market_price);
            tv_hot_re = view.findViewById(R.id.tv_hot_re);
        }
    }

    /**
     * Callback for row taps, receiving the tapped row view and its adapter position.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }

}
