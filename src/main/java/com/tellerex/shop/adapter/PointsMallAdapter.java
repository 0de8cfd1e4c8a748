/*
 * Fills each points-mall row in item_points_goods with the image, name, spec, cash price, points
 * cost, redeem button state and redeemed count. The button's inflated background and text are
 * stored once in a view tag, and the else branch restores them after a sold-out item. Those two
 * steps must stay in that order.
 */
package com.tellerex.shop.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PointsMallBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

/**
 * 签到积分商城
 *
 */
public class PointsMallAdapter extends BaseQuickAdapter<PointsMallBean.ListBean , BaseViewHolder> {
    public PointsMallAdapter(List<PointsMallBean.ListBean> data){
        super(R.layout.item_points_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PointsMallBean.ListBean item) {
        ImageView round_img = holder.getView(R.id.round_img);
        LinearLayout ll = holder.getView(R.id.ll);
        TextView img_add_cart = holder.getView(R.id.img_add_cart);
        GlideUtil.show(mContext, item.getImage(), round_img);

        holder.setText(R.id.tv_goods_name, item.getGoods_name());
        holder.setText(R.id.tv_spec_name, item.getSpec_name());

        // The price must be non-null. Only "0", "0.0" and "0.00" count as zero here and make the
        // price block INVISIBLE, keeping its space. Any other string, such as "0.000", shows it.
        if (item.getPrice().equals("0") || item.getPrice().equals("0.0") ||item.getPrice().equals("0.00")){
            ll.setVisibility(View.INVISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_price, MathUtils.subStringZero(item.getPrice()));
        // Points are an int turned into text, so a value of 500 shows as "500" with no unit added.
        holder.setText(R.id.tv_point_num, String.valueOf(item.getPoints()));

        // The layout's own background and label, kept to put back on a recycled sold-out row.
        if (img_add_cart.getTag(R.id.img_add_cart) == null) {
            // The tag is saved before the stock check, so even a view first bound to a sold-out
            // item keeps the layout's defaults for later restores.
            img_add_cart.setTag(R.id.img_add_cart, new Object[]{img_add_cart.getBackground(), img_add_cart.getText()});
        }
        // Zero stock shows the img_get_no background and the label "已售罄" on the button; any
        // other stock puts back the layout's own.
        if (item.getStorage() == 0){
            img_add_cart.setBackgroundResource(R.mipmap.img_get_no);
            img_add_cart.setText("已售罄");
        } else {
            Object[] defaults = (Object[]) img_add_cart.getTag(R.id.img_add_cart);
            img_add_cart.setBackground((Drawable) defaults[0]);
            img_add_cart.setText((CharSequence) defaults[1]);
        }

        // A sale count of 12 reads "已兑换12件".
        holder.setText(R.id.tv_sale_num, "已兑换"+item.getSale_num()+"件");

    }
}
