/*
 * Binds each brand entry of a brand-news list into a row with the brand logo and title above a
 * nested three-column grid of that brand's goods, built by BrandDynicGoodsAdapter. Each bind
 * creates a new inner adapter over the entry's goods list. A tap on an inner goods cell opens that
 * goods item's URL as an implicit intent. The logo tap is registered as a child click, so the
 * hosting screen handles it through this adapter's child-click listener.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BrandDynicBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class BrandDynicAdapter extends BaseQuickAdapter<BrandDynicBean.ResultBean.ListBean, BaseViewHolder> {
    public BrandDynicAdapter(List<BrandDynicBean.ResultBean.ListBean> data) {
        super(R.layout.item_brand_dynic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandDynicBean.ResultBean.ListBean item) {

        //品牌图标
        ImageView imgBrand = helper.getView(R.id.img_brand);
        //品牌标题
        TextView tvBrandName = helper.getView(R.id.tv_brand_name);
        //商品列表
        RecyclerView recyclerViewGoods = helper.getView(R.id.recyclerViewGoods);
        //品牌商品列表父布局
        RelativeLayout rlContent=helper.getView(R.id.rl_content);


        GlideUtil.show(mContext, item.getGoodsBrand().getLogo_url(), imgBrand);
        //品牌名称
        tvBrandName.setText(item.getGoodsBrand().getTitle());

        // An empty goods list hides the whole goods area. The list must be non-null, because
        // size() is called on it directly.
        if (item.getGoods_list().size() == 0) {
            rlContent.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.VISIBLE);
        }
        //商品列表
        recyclerViewGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new inner adapter is made on every bind so a recycled row's grid always shows this
        // entry's goods rather than those of the brand it last showed.
        BrandDynicGoodsAdapter mDynicAdapter = new BrandDynicGoodsAdapter(item.getGoods_list());
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        recyclerViewGoods.setNestedScrollingEnabled(false);
        recyclerViewGoods.setAdapter(mDynicAdapter);
        mDynicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the same goods list the inner adapter was built from, so it
                // maps straight to the tapped item. The intent carries only the parsed URI and no
                // target class, so the system picks the handler.
                Uri uri = Uri.parse(item.getGoods_list().get(position).getUrl());
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        });

        // Registered as a child click so the owner's child-click listener receives logo taps
        // together with the row position.
        helper.addOnClickListener(R.id.img_brand);
    }


}
