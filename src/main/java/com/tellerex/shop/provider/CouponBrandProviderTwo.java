/*
 * Binds a brand coupon row for the brand coupon list, using its own layout. The goods grid is
 * filled by the notice variant of the goods adapter, and a tapped cell opens that goods item's
 * URL. The threshold, the type-dependent value display and the is_get button switching follow the
 * same rules as the coupon center row. Both buttons are passed to the owning adapter as child
 * clicks.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.CouponBrandGoodsNoticeAdapter;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.widget.GridSpacingItemDecoration;

/**
 * Handles rows whose view type is ITEM_BRAND_GOODS in CouponMainAdapterBrand.
 */
public class CouponBrandProviderTwo extends BaseItemProvider<CouponSchemeListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return CouponMainAdapterBrand.ITEM_BRAND_GOODS;
    }

    @Override
    public int layout() {

        return R.layout.item_coupon_center_brand_two;
    }

    @Override
    public void convert(BaseViewHolder helper, final CouponSchemeListBean itemData, int position) {
        TextView tvDesc =helper.getView(R.id.tv_desc);

        RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
        RelativeLayout rlRightBg = helper.getView(R.id.rl_right_bg);//右侧布局背景
        // Visible only when is_get is 1, showing the taken image for the coupon's type.
        ImageView  imgGetStatus = helper.getView(R.id.img_get_status);//领取状态
        LinearLayout  llMoney = helper.getView(R.id.ll_money);//金额布局
        TextView  tvMoney = helper.getView(R.id.tv_money);//金额
        TextView tvTitle = helper.getView(R.id.tv_title);//使用门槛
        TextView tvDiscount = helper.getView(R.id.tv_discount);//折扣
        TextView btnBrandGet = helper.getView(R.id.btn_brand_get);//立即领取
        TextView btnBrandUsed = helper.getView(R.id.btn_brand_used);//继续领取

        //商品
        recyclerViewGoods.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The notice adapter gets the same goods list that the click handler below indexes by
        // position.
        CouponBrandGoodsNoticeAdapter couponBrandGoodsAdapter=new CouponBrandGoodsNoticeAdapter(itemData.getGoods_list());
        recyclerViewGoods.setAdapter(couponBrandGoodsAdapter);
        // Decorations survive recycling, so one is added only when none is present yet; otherwise
        // the grid spacing would grow on each rebind.
        if (recyclerViewGoods.getItemDecorationCount()==0){
            recyclerViewGoods.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        }
        recyclerViewGoods.setAdapter(couponBrandGoodsAdapter);

        couponBrandGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Uri uri = Uri.parse(itemData.getGoods_list().get(position).getUrl());
                intent.setData(uri);
                mContext.startActivity(intent);

            }
        });

        // A threshold of 200 is joined as a double, giving "满200.0元可用"; a limit of 0 or below
        // shows "无门槛" instead.
        double order_amount_limit=itemData.getOrder_amount_limit();
        if (order_amount_limit>0){
            tvTitle.setText("满"+order_amount_limit+"元可用");
        }else {
            tvTitle.setText("无门槛");
        }



        // A type matching neither string sets none of the views below, so they show whatever the
        // previous binding left.
        if(itemData.getType().equals("single_brand_discount")){
            //品牌折扣券

            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_2);
            llMoney.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);

            // The discount is divided by 10d, so 90 shows "9.0折" and 88 shows "8.8折".
            tvDiscount.setText(itemData.getDiscount()/10d+"折");

            // is_get of 1 swaps the get button for the used button and shows the status image; any
            // other value reverses this.
            if (itemData.getIs_get()==1){
                imgGetStatus.setVisibility(View.VISIBLE);
                imgGetStatus.setImageResource(R.mipmap.manzhe_get);
                btnBrandGet.setVisibility(View.GONE);
                btnBrandUsed.setVisibility(View.VISIBLE);
                btnBrandUsed.setBackgroundResource(R.drawable.bg_manzhe_used);
                btnBrandUsed.setTextColor(Color.parseColor("#FA6400"));
            }else {
                imgGetStatus.setVisibility(View.GONE);
                btnBrandGet.setVisibility(View.VISIBLE);
                btnBrandUsed.setVisibility(View.GONE);
                btnBrandGet.setBackgroundResource(R.drawable.bg_manzhe_get);
                btnBrandGet.setTextColor(Color.parseColor("#FFFFFF"));
            }

        }else if(itemData.getType().equals("single_brand_amount")){
            //品牌满减券
            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_1);
            llMoney.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);

            tvMoney.setText(itemData.getAmount());

            // The amount branch follows the same taken rule as the discount branch, with its own
            // images, drawables and text colour.
            if (itemData.getIs_get()==1){
                imgGetStatus.setVisibility(View.VISIBLE);
                imgGetStatus.setImageResource(R.mipmap.manjian_get);
                btnBrandGet.setVisibility(View.GONE);
                btnBrandUsed.setVisibility(View.VISIBLE);
                btnBrandUsed.setBackgroundResource(R.drawable.bg_manjian_used);
                btnBrandUsed.setTextColor(Color.parseColor("#E40073"));
            }else {
                imgGetStatus.setVisibility(View.GONE);
                btnBrandGet.setVisibility(View.VISIBLE);
                btnBrandUsed.setVisibility(View.GONE);
                btnBrandGet.setBackgroundResource(R.drawable.bg_manjian_get);
                btnBrandGet.setTextColor(Color.parseColor("#FFFFFF"));
            }

        }

        tvDesc.setText(itemData.getDesc());

        // Both buttons are registered, so the adapter's child-click listener fires for whichever
        // one is visible.
        helper.addOnClickListener(R.id.btn_brand_get);
        helper.addOnClickListener(R.id.btn_brand_used);

    }
}
