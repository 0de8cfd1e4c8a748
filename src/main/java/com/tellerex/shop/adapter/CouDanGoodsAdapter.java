/*
 * Shows add-on goods as RecyclerView rows. Each row has an image, title, price, an optional member
 * price and a sold-out marker. Tapping the row opens the goods URL through an implicit intent.
 * Tapping the add button reports the row position to an optional OnMyItemClickListener, so the
 * click handler decides what adding means.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.pojo.CouDanListBean;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 凑单商品列表的适配器
 */
public class CouDanGoodsAdapter extends RecyclerView.Adapter<CouDanGoodsAdapter.ViewHolder> {
    /**
     * Held by reference and not copied, so changes the caller makes to this list appear after a
     * notify call.
     */
    private List<CouDanListBean.ResultBean.ListBean> data;
    private Context context;

    public CouDanGoodsAdapter(List<CouDanListBean.ResultBean.ListBean> list, Context context) {
        data = list;
        this.context = context;
    }

    @Override
    public CouDanGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coudan_goods_item, viewGroup, false);
        return new CouDanGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imgGoods = data.get(position).getImage();
        String sellPrice = "" + data.get(position).getPrice();
        String goodsTitle = data.get(position).getGoods_name();

        // An empty image URL skips loading, so a recycled row keeps the picture it showed before.
        if (AndroidUtils.isNotEmpty(imgGoods)) {
            GlideUtil.show(context, imgGoods, holder.imgGoods);
        }
//        售罄
        if (data.get(position).getHas_real_storage() == 0) {
            holder.img_sell_over.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
            // between sold-out and in-stock rows.
            holder.img_sell_over.setVisibility(View.INVISIBLE);
        }
        // The member price row appears only when has_credential_price is 1. Its value goes through
        // MathUtils.subStringZero, like the sale price.
        if (data.get(position).getHas_credential_price() == 1) {
            holder.tv_vprice.setText("¥" + MathUtils.subStringZero(data.get(position).getCredential_price()));
            holder.ll_vip_content.setVisibility(View.VISIBLE);
        } else {
            holder.ll_vip_content.setVisibility(View.GONE);
        }

        if (AndroidUtils.isNotEmpty(sellPrice)) {
            holder.tvPrice.setText("¥" + MathUtils.subStringZero(sellPrice));
        }
        if (AndroidUtils.isNotEmpty(goodsTitle)) {
            holder.tvTitle.setText(goodsTitle);
        }

        // The intent carries only a data URI parsed from the bean's url, so the system picks the
        // activity that handles that URI. The position used is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(data.get(position).getUrl()));
                context.startActivity(intent);
            }
        });

        // The listener gets an empty string and the bound position, passed as both the second and
        // the third argument.
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick("",position, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views once per holder, so onBindViewHolder does no findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgGoods;
        private ImageView img_sell_over;
        private TextView tvTitle, tvPrice;
        private Button btnAdd;
        private LinearLayout ll_vip_content;
        private TextView tv_vprice;

        public ViewHolder(View view) {
            super(view);
            imgGoods = view.findViewById(R.id.imgGoods);
            img_sell_over = view.findViewById(R.id.img_sell_over);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            btnAdd = view.findViewById(R.id.btnAdd);
            ll_vip_content = view.findViewById(R.id.ll_vip_content);
            tv_vprice = view.findViewById(R.id.tv_vprice);

        }
    }

    /**
     * Null until setOnItemClickListener is called. Until then, add-button taps do nothing.
     */
    private OnMyItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnMyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
