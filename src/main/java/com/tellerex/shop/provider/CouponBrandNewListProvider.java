/*
 * Binds a brand coupon row in the new coupon list. The row shows a three-column grid of that
 * coupon's goods, a spend threshold, and either a discount or an amount. Tapping a goods cell
 * opens that goods item's URL. The coupon's type string picks the background and the value layout.
 * is_usable picks which of two buttons is shown. Only btn_brand_used is reported to the owning
 * adapter as a child click.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.CouponNewListAdapter;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.CouponBrandGoodsAdapter;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.widget.GridSpacingItemDecoration;

/**
 * Handles rows whose view type is ITEM_BRAND_GOODS in CouponNewListAdapter.
 */
public class CouponBrandNewListProvider extends BaseItemProvider<CouponSchemeListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return CouponNewListAdapter.ITEM_BRAND_GOODS;
    }

    @Override
    public int layout() {

        return R.layout.item_coupon_new_list_brand;
    }

    @Override
    public void convert(BaseViewHolder helper, final CouponSchemeListBean itemData, int position) {
        TextView tvDesc =helper.getView(R.id.tv_desc);

        RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
        RelativeLayout rlRightBg = helper.getView(R.id.rl_right_bg);//右侧布局背景
        LinearLayout  llMoney = helper.getView(R.id.ll_money);//金额布局
        TextView  tvMoney = helper.getView(R.id.tv_money);//金额
        TextView tvTitle = helper.getView(R.id.tv_title);//使用门槛
        TextView tvDiscount = helper.getView(R.id.tv_discount);//折扣
        TextView btnYsy = helper.getView(R.id.btn_ysy);//已领
        TextView btnBrandUsed = helper.getView(R.id.btn_brand_used);//继续领取

        //商品
        recyclerViewGoods.setLayoutManager(new GridLayoutManager(mContext, 3));

        CouponBrandGoodsAdapter couponBrandGoodsAdapter=new CouponBrandGoodsAdapter(itemData.getGoods_list());
        recyclerViewGoods.setAdapter(couponBrandGoodsAdapter);
        // A recycled RecyclerView keeps its decorations, so the check stops spacing from piling up
        // each time the row is bound again.
        if (recyclerViewGoods.getItemDecorationCount()==0){
            recyclerViewGoods.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        }
        recyclerViewGoods.setAdapter(couponBrandGoodsAdapter);

        // The position is used to index the coupon's goods list, which is the same list the inner
        // adapter was built from.
        couponBrandGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Uri uri = Uri.parse(itemData.getGoods_list().get(position).getUrl());
                intent.setData(uri);
                mContext.startActivity(intent);

            }
        });

        // The double is joined into the text as is, so a limit of 100 prints as "满100.0元可用"; 0 or
        // below shows "无门槛".
        double order_amount_limit=itemData.getOrder_amount_limit();
        if (order_amount_limit>0){
            tvTitle.setText("满"+order_amount_limit+"元可用");
        }else {
            tvTitle.setText("无门槛");
        }

        // Any type other than the two checked leaves the background, the value views and both
        // buttons as the recycled view last had them.
        if(itemData.getType().equals("single_brand_discount")){
            //品牌折扣券

            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_2);
            llMoney.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);

            // Dividing by 10d gives one decimal place, so 85 shows "8.5折" and 80 shows "8.0折".
            tvDiscount.setText(itemData.getDiscount()/10d+"折");

            // A value of 0 shows btnYsy; every other value shows btnBrandUsed instead, so exactly
            // one of the two is visible.
            if (itemData.getIs_usable()==0){
                btnYsy.setVisibility(View.VISIBLE);
                btnBrandUsed.setVisibility(View.GONE);
                btnYsy.setBackgroundResource(R.drawable.bg_manzhe_ysy);
            }else {
                btnYsy.setVisibility(View.GONE);
                btnBrandUsed.setVisibility(View.VISIBLE);
                btnBrandUsed.setBackgroundResource(R.drawable.bg_manzhe_get);
            }

        }else if(itemData.getType().equals("single_brand_amount")){
            //品牌满减券
            rlRightBg.setBackgroundResource(R.mipmap.img_coupon_1);
            llMoney.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);

            tvMoney.setText(itemData.getAmount());

            // Same button rule as the discount case, but with the amount-coupon drawables.
            if (itemData.getIs_usable()==0){
                btnYsy.setVisibility(View.VISIBLE);
                btnBrandUsed.setVisibility(View.GONE);
                btnYsy.setBackgroundResource(R.drawable.bg_manjian_ysy);
            }else {
                btnYsy.setVisibility(View.GONE);
                btnBrandUsed.setVisibility(View.VISIBLE);
                btnBrandUsed.setBackgroundResource(R.drawable.bg_manjian_get);
            }

        }

        tvDesc.setText(itemData.getDesc());

        // Only btn_brand_used is registered, so taps on btnYsy are not reported to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.btn_brand_used);

    }
}
