/*
 * Binds a user's shared goods to item_share_my rows: the image through GlideUtil, the goods name,
 * the coupon title and the activity price formatted by MathUtils.doublePoint2. The unsent count
 * and the sent count are each written to two views, and the count views are colored by whether the
 * count is zero. Five child views are registered so that the host's child click listener receives
 * their taps.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.MyShareGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class MyShareAdapter extends BaseQuickAdapter<MyShareGoodsBean.ListBean, BaseViewHolder> {


    public MyShareAdapter(List<MyShareGoodsBean.ListBean> shareList) {
        super(R.layout.item_share_my, shareList);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyShareGoodsBean.ListBean item) {
        ImageView round_img = helper.itemView.findViewById(R.id.round_img);
        TextView tv_price = helper.itemView.findViewById(R.id.tv_price);
        TextView tv_market_price = helper.itemView.findViewById(R.id.tv_market_price);
        TextView tv_yhd_num = helper.itemView.findViewById(R.id.tv_yhd_num);
        TextView tv_dff_num = helper.itemView.findViewById(R.id.tv_dff_num);

        GlideUtil.show(mContext, item.getImage(), round_img);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_coupon_name, item.getCoupon_title());
        tv_price.setText(MathUtils.doublePoint2(item.getActivity_price()));

        // The unsent count fills both tv_dff_num and tv_yfk_order; the sent count below fills
        // tv_yhd_num and tv_ysh_order.
        helper.setText(R.id.tv_dff_num, String.valueOf(item.getUnSend_num()));
        helper.setText(R.id.tv_yfk_order, String.valueOf(item.getUnSend_num()));

        helper.setText(R.id.tv_yhd_num, String.valueOf(item.getSend_num()));
        helper.setText(R.id.tv_ysh_order, String.valueOf(item.getSend_num()));
        // A zero count gets one color and any other count gets another. Both branches set the
        // color, so a reused row never keeps the previous item's color.
        if (item.getSend_num() == 0) {
            tv_yhd_num.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_yhd_num.setTextColor(Color.parseColor("#E40073"));
        }
        if (item.getUnSend_num() == 0) {
            tv_dff_num.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_dff_num.setTextColor(Color.parseColor("#E40073"));
        }

        // The host tells these taps apart by view id.
        helper.addOnClickListener(R.id.ll_da_fa_fang);
        helper.addOnClickListener(R.id.ll_yihuode);
        helper.addOnClickListener(R.id.round_img);
        helper.addOnClickListener(R.id.tv_coupon_name);
        helper.addOnClickListener(R.id.img_wenhao);

    }
}
