/*
 * Binds ranked goods into item_rank_goods rows of a RecyclerView. Each bind sets the image, name,
 * price, 30-day sales text and a two-digit rank. It also styles the first three adapter positions
 * with a two-colour border drawable and the rest with a plain background. A row tap opens
 * GoodsDeatilActivityTwo for the item's spec id. Taps on the cart button and on the image go to
 * the optional OnButtonClickListener with the tapped view and the bound position.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.GoodsDeatilActivityTwo;
import com.tellerex.shop.bean.GoodsRankBean;
import com.tellerex.shop.utils.GlideUtil;
import com.tellerex.shop.view.BorderDrawable;

import java.util.List;

public class RankGoodsAdapter extends RecyclerView.Adapter<RankGoodsAdapter.MyViewHolder> {

    private List<GoodsRankBean.GoodsListBean> dataList;
    private Context context;

    /**
     * One callback serves both the cart button and the image, so the host tells them apart by the
     * view it receives.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, int position);
    }
    private OnButtonClickListener onButtonClickListener;

    /**
     * The click listeners read this field at tap time, so setting or clearing it after rows are
     * bound still takes effect. Null turns the button and image taps off.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public RankGoodsAdapter(Context context, List<GoodsRankBean.GoodsListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RankGoodsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, not the stored one.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_goods, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RankGoodsAdapter.MyViewHolder holder, int position) {
        GoodsRankBean.GoodsListBean itemData = dataList.get(position);

        GlideUtil.show(context, itemData.getImage(), holder.round_img);
        holder.tv_goods_name.setText(itemData.getGoods_name());
        // Styling follows adapter position, not getRanking, so positions 0, 1 and 2 get the border
        // whatever rank numbers they carry. A new BorderDrawable with colours #8A3107 and #322D2D
        // and corner radius 20 is built on every bind of those rows.
        if (position <3){
            int[] colors = {Color.parseColor("#8A3107"), Color.parseColor("#322D2D")};
            BorderDrawable borderDrawable = new BorderDrawable(2, 2, 2, 2);
            borderDrawable.setColors(colors);
            borderDrawable.setCornerRadius(20);
            holder.rl_container.setBackground(borderDrawable);

        }else {
            // Every other row gets its background reset, so a recycled top-three row does not keep
            // its border.
            holder.rl_container.setBackgroundResource(R.drawable.bg_white_color_88);
        }
        holder.tv_price.setText(MathUtils.subStringZero(itemData.getPrice()));
        // A sales count of 150 reads "30天内销售150件".
        holder.tv_sales_tip.setText("30天内销售"+itemData.getSales()+"件");

        // The listeners are replaced on every bind. They report the position passed to this bind,
        // not the holder's position at tap time.
        holder.img_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null){
                    onButtonClickListener.onButtonClick(view,position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到商品详情
                int goods_spec_id = itemData.getGoods_spec_id();
                Intent intent = new Intent(context, GoodsDeatilActivityTwo.class);
                intent.putExtra("goods_id",String.valueOf(goods_spec_id));
                context.startActivity(intent);
            }
        });

        // An image tap goes to the host callback like the cart button, not to the detail page that
        // a tap elsewhere on the row opens.
        holder.round_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onButtonClickListener != null){
                    onButtonClickListener.onButtonClick(view,position);
                }
            }
        });

        int ranking = itemData.getRanking();
        // One-digit ranks get a leading zero, so 7 shows "07" while 12 shows "12". The check
        // counts characters, so -5, being two characters, shows "-5".
        if (String.valueOf(ranking).length()==1){
            holder.tv_status.setText("0"+ranking);
        }else {
            holder.tv_status.setText(String.valueOf(ranking));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds reuse them without further
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_container;
        ImageView round_img;
        ImageView img_add_cart;
        ImageView img_sell_over;
        TextView tv_status, tv_sales_tip, tv_goods_name,tv_sell_num, tv_price, tv_market_price,tv_goods_type_four;
        LinearLayout ll_vip_content,ll_tag;
        TextView tv_vprice;
        TextView img_tag_1, img_tag_2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_container = itemView.findViewById(R.id.rl_container);
            tv_goods_type_four = itemView.findViewById(R.id.tv_goods_type_four);
            ll_vip_content = itemView.findViewById(R.id.ll_vip_content);
            tv_vprice = itemView.findViewById(R.id.tv_vprice);


            round_img = itemView.findViewById(R.id.round_img);
            img_add_cart = itemView.findViewById(R.id.img_add_cart);
            img_sell_over = itemView.findViewById(R.id.img_sell_over);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sales_tip = itemView.findViewById(R.id.tv_sales_tip);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_sell_num = itemView.findViewById(R.id.tv_sell_num);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_market_price = itemView.findViewById(R.id.tv_market_price);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            img_tag_1 = itemView.findViewById(R.id.img_tag_1);
            img_tag_2 = itemView.findViewById(R.id.img_tag_2);
        }
    }
}
