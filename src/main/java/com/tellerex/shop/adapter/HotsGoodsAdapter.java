/*
 * Binds a list of hot-selling product results into ranked RecyclerView rows showing image, name,
 * sales count, price, optional VIP price, promotion tags and a rank badge. The list passed to the
 * constructor is held by reference and read on every bind and count, so the caller must notify the
 * adapter after changing it. Taps on a row's cart icon or image go to the optional
 * OnButtonClickListener with that row's position. A tap anywhere else on the row opens the item's
 * URL.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.HotsGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class HotsGoodsAdapter extends RecyclerView.Adapter<HotsGoodsAdapter.MyViewHolder> {

    /**
     * Same list object the caller passed in; getItemCount and onBindViewHolder both read it
     * directly.
     */
    private List<HotsGoodsBean.ResultBean> dataList;
    private Context context;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Optional; while it is null, taps on the cart icon and image do nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public HotsGoodsAdapter(Context context, List<HotsGoodsBean.ResultBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Rows are recycled, so each block below sets visibility in both branches; otherwise a
        // hint, overlay or tag from an earlier item would stay on this row.
        final HotsGoodsBean.ResultBean itemData = dataList.get(position);
        // The delivery hint needs both conditions; for example goods_type 4 with
        // presell_delivery_day 7 shows "约7天发货" ("ships in about 7 days"), while 0 days hides it.
        if (itemData.getGoods_type() == 4 && itemData.getPresell_delivery_day() > 0) {
            holder.tv_goods_type_four.setText("约"+itemData.getPresell_delivery_day()+"天发货");
            holder.tv_goods_type_four.setVisibility(View.VISIBLE);
        }else {
            holder.tv_goods_type_four.setVisibility(View.GONE);
        }
        GlideUtil.show(context, itemData.getImage(), holder.round_img);
        holder.tv_goods_name.setText(itemData.getGoods_name());
        // For example sale_num 120 is shown as "已爆卖120+".
        holder.tv_sell_num.setText("已爆卖" + itemData.getSale_num() + "+");
        holder.tv_price.setText(MathUtils.subStringZero(itemData.getPrice()));
        // A has_real_storage of 0 shows the sold-out overlay and the img_item_cart icon; any other
        // value uses INVISIBLE, which keeps the overlay's space in the layout.
        if (itemData.getHas_real_storage() == 0) {
            holder.img_sell_over.setVisibility(View.VISIBLE);
            holder.img_add_cart.setImageResource(R.mipmap.img_item_cart);
        } else {
            holder.img_sell_over.setVisibility(View.INVISIBLE);
            holder.img_add_cart.setImageResource(R.mipmap.img_across_shop);
        }
//          vip价格
        if (itemData.getHas_credential_price() == 1){
            holder.tv_market_price.setVisibility(View.GONE);
            holder.ll_vip_content.setVisibility(View.VISIBLE);
            holder.tv_vprice.setText("¥"+MathUtils.subStringZero(itemData.getCredential_price()));
        }else {
            holder.tv_market_price.setVisibility(View.GONE);
            holder.ll_vip_content.setVisibility(View.GONE);
        }
        // A null promotion and a null or empty label list both end with the whole tag row hidden.
        if (itemData.getPromotion() != null) {
            List<String> labels = itemData.getPromotion().getLabels();
            if (labels != null && labels.size() > 0) {
                // Only the first two labels are displayed; a third label is ignored. Both tags sit
                // inside ll_tag, which is made visible with them; one label hides the second tag.
                if (labels.size() == 1) {
                    holder.img_tag_1.setVisibility(View.VISIBLE);
                    holder.ll_tag.setVisibility(View.VISIBLE);
                    holder.img_tag_1.setText(labels.get(0));
                    holder.img_tag_2.setVisibility(View.GONE);
                } else {
                    holder.img_tag_1.setVisibility(View.VISIBLE);
                    holder.ll_tag.setVisibility(View.VISIBLE);
                    holder.img_tag_1.setText(labels.get(0));
                    holder.img_tag_2.setVisibility(View.VISIBLE);
                    holder.ll_tag.setVisibility(View.VISIBLE);
                    holder.img_tag_2.setText(labels.get(1));
                }
            } else {
                holder.ll_tag.setVisibility(View.GONE);
            }
        } else {
            holder.ll_tag.setVisibility(View.GONE);
        }
        // The cart icon and the image report to the same callback with the position captured at
        // bind time; the View argument tells the callback which one was tapped.
        holder.img_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(v, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing. Otherwise the intent carries only
                // the parsed URI and no action or component, so intent filters that match that
                // data decide which activity opens.
                String url = itemData.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            }
        });
        holder.round_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick(v, position);
                }
            }
        });
        // Positions 0, 1 and 2 get the image badges img_hot_one to img_hot_three with the text
        // hidden; later positions show the rank as text instead.
        if (position == 0) {
            holder.tv_status.setVisibility(View.GONE);
            holder.img_status.setVisibility(View.VISIBLE);
            holder.img_status.setImageResource(R.mipmap.img_hot_one);
        } else if (position == 1) {
            holder.tv_status.setVisibility(View.GONE);
            holder.img_status.setVisibility(View.VISIBLE);
            holder.img_status.setImageResource(R.mipmap.img_hot_two);
        } else if (position == 2) {
            holder.tv_status.setVisibility(View.GONE);
            holder.img_status.setVisibility(View.VISIBLE);
            holder.img_status.setImageResource(R.mipmap.img_hot_three);
        } else {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.img_status.setVisibility(View.GONE);
            holder.img_status.setImageResource(R.mipmap.img_hot_four);
            // Ranks 1 to 9 get a leading zero: position 3 shows "04", position 9 shows "10".
            if (position < 9) {
                holder.tv_status.setText("0" + (position + 1));
            } else {
                holder.tv_status.setText(String.valueOf((position + 1)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no header or footer.
        return dataList.size();
    }

    /**
     * Looks up every child view once when the row is inflated, so binding does no findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_type_four;
        LinearLayout ll_vip_content;
        TextView tv_vprice;
        ImageView img_status;
        ImageView round_img;
        ImageView img_add_cart;
        ImageView img_sell_over;
        TextView tv_status;
        TextView tv_goods_name;
        TextView tv_sell_num;
        TextView tv_price;
        TextView tv_market_price;
        LinearLayout ll_tag;
        TextView img_tag_1;
        TextView img_tag_2;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_goods_type_four = itemView.findViewById(R.id.tv_goods_type_four);
            ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
            tv_vprice = itemView.findViewById(R.id.tv_vprice);
            img_status = itemView.findViewById(R.id.img_status);
            round_img = itemView.findViewById(R.id.round_img);
            img_add_cart = itemView.findViewById(R.id.img_add_cart);
            img_sell_over = itemView.findViewById(R.id.img_sell_over);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_sell_num = itemView.findViewById(R.id.tv_sell_num);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_market_price = itemView.findViewById(R.id.tv_market_price);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            img_tag_1 = itemView.findViewById(R.id.img_tag_1);
            img_tag_2 = itemView.findViewById(R.id.img_tag_2);
        }
    }

    /**
     * position is the adapter position of the row whose cart icon or image was tapped.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View button, int position);
    }

}
