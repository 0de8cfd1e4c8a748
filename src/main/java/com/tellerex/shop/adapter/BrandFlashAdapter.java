/*
 * Binds each brand in a brand flash-sale list: logo, banner, title, description, follower count, a
 * follow button styled by follow state, and a nested three-column goods grid driven by
 * BrandFlashGoodsAdapter. The parent ListBean is passed into the inner adapter so that a tap on
 * any goods cell can open that brand's detail screen. The follow button is only registered as a
 * child click. The button's look comes solely from is_follow at bind time, so whoever handles the
 * click must update is_follow and rebind the row for the styling to change.
 */
package com.tellerex.shop.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BrandFlashBuyBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class BrandFlashAdapter extends BaseQuickAdapter<BrandFlashBuyBean.ListBean, BaseViewHolder> {
    public BrandFlashAdapter(List<BrandFlashBuyBean.ListBean> data) {
        super(R.layout.item_brand_flash_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandFlashBuyBean.ListBean item) {

        //品牌图标
        ImageView imgBrand = helper.getView(R.id.img_brand);
        //品牌banner
        ImageView imgBanner = helper.getView(R.id.img_banner);
        //关注加号
        ImageView guanImg=helper.getView(R.id.img_guan);
        //关注文字
        TextView followText=helper.getView(R.id.tv_follow);
        //关注按钮
        LinearLayout llGuanzhu=helper.getView(R.id.ll_guanzhu);

        GlideUtil.show(mContext, item.getLogo_url(), imgBrand);
        GlideUtil.show(mContext, item.getBanner_url(), imgBanner);

        //品牌名称
        helper.setText(R.id.tv_brand_name,item.getTitle());

        //品牌介绍
        helper.setText(R.id.tv_desc,item.getDesc());

        //关注人数
        helper.setText(R.id.tv_follow_num,item.getFollow_num() + "人关注");


        //是否关注
        if (item.getIs_follow() == 1) {
            //已关注
            llGuanzhu.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_15_yes);
            // Both follow branches set all four properties (background, plus icon, text and text
            // colour), so a recycled row never keeps the look of the other state.
            guanImg.setVisibility(View.GONE);
            followText.setText("已关注");
            followText.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            //未关注
            guanImg.setVisibility(View.VISIBLE);
            followText.setText("关注");
            followText.setTextColor(Color.parseColor("#e4007c"));
            llGuanzhu.setBackgroundResource(R.drawable.bg_boder_red_inner_white_round_15);


        }

        //商品列表
        RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
        //商品列表设置
        recyclerViewGoods.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The whole brand bean goes to the inner adapter along with its goods list. It supplies
        // the item_id and title that a goods tap sends to the detail screen.
        BrandFlashGoodsAdapter mFlashGoodsAdapter = new BrandFlashGoodsAdapter(item.getGoods_list(),item);


        // Fewer than three goods hides the grid entirely. For example, a brand with two goods
        // shows no goods row, while one with three fills exactly one row of the three-column grid.
        // The list must be non-null, because size() is called on it directly.
        if(item.getGoods_list().size()<3){
            recyclerViewGoods.setVisibility(View.GONE);
        } else {
            recyclerViewGoods.setVisibility(View.VISIBLE);
        }

        recyclerViewGoods.setAdapter(mFlashGoodsAdapter);

        // Taps on the follow button reach the owner's child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.ll_guanzhu);
    }


}
