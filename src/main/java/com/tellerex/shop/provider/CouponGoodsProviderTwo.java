/*
 * Binds the single-goods coupon row used by CouponMainAdapterBrand, which has its own layout. The
 * first goods item fills the image, name, raw price string and an image tap that opens the goods
 * URL. The coupon fields set the threshold title and the discount or amount face, and is_get
 * decides the received badge and whether the get or used button shows. The adapter invokes convert
 * for every bind of a possibly recycled row, so the goods block either fills or clears its views,
 * and each is_get branch sets badge and button visibility as a pair. Taps on either button go to
 * the adapter's child-click listener.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponMainAdapterBrand;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.utils.GlideUtil;

/**
 * 个人优惠卷商品列表
 */
public class CouponGoodsProviderTwo extends BaseItemProvider<CouponSchemeListBean,BaseViewHolder> {


    @Override
    public int viewType() {
        // Must match the type CouponMainAdapterBrand gives single-goods items, so that they are
        // bound by this provider.
        return CouponMainAdapterBrand.ITEM_SINGLE_GOODS;
    }

    @Override
    public int layout() {
        // Inflated once per view holder; convert then reuses the same views across binds.
        return R.layout.item_coupon_center_single_goods_two;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponSchemeListBean data, int position) {
        final ImageView imgGoods = helper.getView(R.id.img_goods);
        final TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        final TextView tvDesc = helper.getView(R.id.tv_desc);
        final TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        final TextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        final RelativeLayout rlRightBg = helper.getView(R.id.rl_right_bg);
        final ImageView imgGetStatus = helper.getView(R.id.img_get_status);
        final LinearLayout llMoney = helper.getView(R.id.ll_money);
        final TextView tvMoney = helper.getView(R.id.tv_money);
        final TextView tvTitle = helper.getView(R.id.tv_title);
        final TextView tvDiscount = helper.getView(R.id.tv_discount);
        final TextView btnGoodsGet = helper.getView(R.id.btn_goods_get);
        final TextView btnGoodsUsed = helper.getView(R.id.btn_goods_used);


        // A null or empty goods list clears the image, name, price and click listener from the
        // previous bind. Only the first goods item is shown.
        if(data.getGoods_list()!=null && data.getGoods_list().size()>0) {
            final CouponSchemeListBean.CouponterGoodsBean goodsBean = data.getGoods_list().get(0);

            GlideUtil.show(mContext,goodsBean.getImage(),imgGoods);

            tvGoodsName.setText(goodsBean.getGoods_name());

            // The price is set exactly as received from the bean, with no formatting step.
            tvGoodsPrice.setText(goodsBean.getPrice());


            // The listener closes over goodsBean, so after a rebind it is replaced and the new
            // item's URL is used.
            imgGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(goodsBean.getUrl()));
                    mContext.startActivity(intent);

                }
            });
        } else {
            imgGoods.setImageDrawable(null);
            tvGoodsName.setText("");
            tvGoodsPrice.setText("");
            imgGoods.setOnClickListener(null);
        }


        // A limit of 200 renders "满200.0元可用" because the double's string form keeps the decimal; a
        // limit of zero or less renders "无门槛".
        double orderAmountLimt = data.getOrder_amount_limit();

        if(orderAmountLimt>0) {
            tvTitle.setText("满"+ orderAmountLimt +"元可用");
        }else {
            tvTitle.setText("无门槛");
        }

        // Matching on the type string is exact and case-sensitive; unmatched types skip the face
        // and button setup entirely.
        if(data.getType().equals("single_discount")) {
            tvTitle.setTextColor(Color.parseColor("#FA6400"));
            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_2);
            llMoney.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);
            // Division by 10.0 yields a double, so a discount of 90 shows "9.0折".
            tvDiscount.setText(data.getDiscount()/10.0+"折");

            // is_get 1 means received; any other value, including 0, takes the not-received
            // branch.
            if(data.getIs_get() ==1) {//已领取
                imgGetStatus.setVisibility(View.VISIBLE);
                imgGetStatus.setImageResource(R.mipmap.manzhe_get);
                btnGoodsGet.setVisibility(View.GONE);
                btnGoodsUsed.setVisibility(View.VISIBLE);
                btnGoodsUsed.setBackgroundResource(R.drawable.bg_manzhe_used);
                btnGoodsUsed.setTextColor(Color.parseColor("#FA6400"));


            }else {//未领取
                imgGetStatus.setVisibility(View.GONE);
                btnGoodsGet.setVisibility(View.VISIBLE);
                btnGoodsUsed.setVisibility(View.GONE);
                btnGoodsGet.setBackgroundResource(R.drawable.bg_manzhe_get);
                btnGoodsGet.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }else if(data.getType().equals("single_amount")){
            tvTitle.setTextColor(Color.parseColor("#333333"));
            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_1);
            llMoney.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);
            tvMoney.setText(data.getAmount());

            // The amount branch uses its own badge image, backgrounds and used-button colour, but
            // the same visibility pattern as the discount branch.
            if(data.getIs_get() ==1) {//已领取
                imgGetStatus.setVisibility(View.VISIBLE);
                imgGetStatus.setImageResource(R.mipmap.manjian_get);
                btnGoodsGet.setVisibility(View.GONE);
                btnGoodsUsed.setVisibility(View.VISIBLE);
                btnGoodsUsed.setBackgroundResource(R.drawable.bg_manjian_used);
                btnGoodsUsed.setTextColor(Color.parseColor("#E40073"));

            }else {//未领取
                imgGetStatus.setVisibility(View.GONE);
                btnGoodsGet.setVisibility(View.VISIBLE);
                btnGoodsUsed.setVisibility(View.GONE);
                btnGoodsGet.setBackgroundResource(R.drawable.bg_manjian_get);
                btnGoodsGet.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // A valid_days of 15 yields "自领取之日起15天有效"; otherwise desc is shown, replacing any earlier
        // text.
        if(data.getValid_days()>0) {
            tvDesc.setText("自领取之日起"+String.valueOf(data.getValid_days())+"天有效");
        }else {
            tvDesc.setText(data.getDesc());
        }

        // Both ids are registered on every bind; a GONE button receives no touches, so the clicked
        // id identifies the state.
        helper.addOnClickListener(R.id.btn_goods_get);
        helper.addOnClickListener(R.id.btn_goods_used);
    }

}
