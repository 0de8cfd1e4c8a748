/*
 * Shows coupons as expandable RecyclerView rows. Each row has a price or discount, a usage
 * threshold, a title, a validity period and an action button. The type passed at construction
 * decides the section heading and the button label for every row. Tapping tvOther flips the bean's
 * isShow flag, and the next bind then fills a nested horizontal goods list. Taps on the button go
 * out through OnMyItemClickListener with the coupon's url, the adapter's type and its scheme_id.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponItemBean;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.utils.AndroidUtils;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.GoodsViewHolder> {
    private List<CouponItemBean> data;
    private Context context;
    /**
     * Type 0, 1 or 2 selects the heading and button text in onBindViewHolder. Any other value
     * leaves both texts as they were in the layout or in the recycled view.
     */
    private int type;

    ChildAdapter(List<CouponItemBean> list, Context context, int type) {
        this.context = context;
        data = list;
        this.type = type;
    }

    /**
     * setData only swaps the list reference and does not notify, so the caller must call a notify
     * method afterwards for the RecyclerView to redraw.
     */
    public void setData(List list) {
        data = list;
    }

    @Override
    public ChildAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_item, viewGroup, false);
        final GoodsViewHolder holder = new GoodsViewHolder(view);
        // The listener is attached once per holder. It reads the holder's current adapter position
        // at click time, toggles isShow on that bean and calls notifyItemChanged, so
        // onBindViewHolder expands or collapses the row.
        holder.tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                data.get(position).setShow(!data.get(position).isShow());
                notifyItemChanged(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        if (data.size() < 0) {
            return;
        }
        // Only the first row shows the section heading, so the whole list reads as one titled
        // group.
        if (position == 0) {
            holder.tvMainTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvMainTitle.setVisibility(View.GONE);
        }
        // Type 0 is coupons to claim ("领取", claim), type 1 is claimed coupons ("去凑单", add more
        // goods) and type 2 is usable coupons ("去结算", go to checkout).
        switch (type) {
            case 0:
                holder.tvMainTitle.setText("可领取的优惠券");
                holder.btnUse.setText("领取");
                break;
            case 1:
                holder.tvMainTitle.setText("已领取的优惠券");
                holder.btnUse.setText("去凑单");
                break;
            case 2:
                holder.tvMainTitle.setText("可使用的优惠券");
                holder.btnUse.setText("去结算");
                break;
        }
        String title = data.get(position).getTitle();
        String start_time = data.get(position).getStart_time();
        String end_time = data.get(position).getEnd_time();
        data.get(position).getCoupon_id();
        final int scheme_id = data.get(position).getScheme_id();

        String amount = "" + data.get(position).getAmount();
        final String url = data.get(position).getUrl();
        final int discount = data.get(position).getDiscount();
        final double order_amount_limit = data.get(position).getOrder_amount_limit();
        boolean isShow = data.get(position).isShow();
        //discount 折扣，不一定有  amount 金额
        if (data.get(position).getType().equals("amount")) {
            //金额券
            holder.tvPrice.setText("¥" + amount);
        } else {
            //折扣券
            double discountRate = Double.valueOf(discount) / (double) 10;
            // A discount coupon's value is divided by ten before display, so a discount of 85
            // becomes the rate 8.5. That rate goes through AndroidUtils.changeDouble and gets the
            // suffix "折".
            holder.tvPrice.setText(AndroidUtils.changeDouble(discountRate) + "折");
        }
        //有金额或者商品数量限制
        int order_goods_limit = data.get(position).getOrder_goods_limit();
        // When both limits are zero the rule reads "无门槛" (no threshold). Otherwise the amount rule
        // is written first and the goods-count rule second. When both limits are positive, the
        // goods-count text replaces the amount text.
        if (order_amount_limit == 0 && order_goods_limit == 0) {
            holder.tvRule.setText("无门槛");
        } else {
            if (order_amount_limit > 0)
                holder.tvRule.setText("满" + order_amount_limit + "元可用");
            if (order_goods_limit > 0)
                holder.tvRule.setText("满" + order_goods_limit + "件可用");
        }

        if (AndroidUtils.isNotEmpty(title)) {
            holder.tvTitle.setText(title);
        } else {
            holder.tvTitle.setText("");
        }

        // Both times must be non-empty. Dashes become dots and only the first 10 characters of
        // each are kept, so each time must be at least 10 characters long or substring throws.
        // When either time is empty, tvTime keeps the text and visibility it already had.
        if (!AndroidUtils.isEmpty(start_time) && !AndroidUtils.isEmpty(end_time)) {
            String time = start_time.replace('-', '.').substring(0, 10) + "-" + end_time.replace('-', '.').substring(0, 10);
            if (!AndroidUtils.isEmpty(time)) {
                holder.tvTime.setText(time);
                holder.tvTime.setVisibility(View.VISIBLE);
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
        }

        // An expanded row builds a new GoodsListAdapter and a horizontal LinearLayoutManager on
        // every bind. A collapsed row only hides the nested list and leaves its old adapter in
        // place.
        if (isShow) {
            open(holder.tvOther, true);
            holder.viewGoods.setVisibility(View.VISIBLE);
            GoodsListAdapter adapter = new GoodsListAdapter(data.get(position).getGoods_list(), context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.viewGoods.setLayoutManager(linearLayoutManager);
            holder.viewGoods.setAdapter(adapter);
        } else {
            open(holder.tvOther, false);
            holder.viewGoods.setVisibility(View.GONE);
        }

        // The click handler captures url, type and scheme_id from this bind. It calls the listener
        // only if one has been set.
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(url, type, scheme_id);
                }
            }
        });

    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvRule, tvTitle, tvTime, tvOther, tvMainTitle, tvmPrice;
        RecyclerView viewGoods;
        Button btnUse;

        public GoodsViewHolder(View view) {
            super(view);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvRule = view.findViewById(R.id.tvRule);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            tvOther = view.findViewById(R.id.tvOther);
            tvMainTitle = view.findViewById(R.id.tvMainTitle);
            tvmPrice = view.findViewById(R.id.tvmPrice);
            viewGoods = view.findViewById(R.id.viewGoods);
            btnUse = view.findViewById(R.id.btnUse);
        }
    }

    /**
     * Puts a fold-up arrow on the right of the text when the row is expanded and a fold-down arrow
     * when it is collapsed. setBounds is required because setCompoundDrawables draws a drawable
     * only at bounds that were set beforehand.
     */
    private void open(TextView tv, boolean isShow) {
        Drawable drawable = null;
        if (isShow) {
            drawable = context.getResources().getDrawable(R.drawable.public_fold_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.public_fold_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public int getItemCount() {
        // data must not be null, because the count is read directly from the list.
        return data.size();
    }

    private OnMyItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnMyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
