/*
 * Renders a home-page section: an optional title with its sign, an optional more link and a
 * two-column grid of goods. Each bind builds a fresh GridLayoutManager and GoodsItemAdapter over
 * the bean's goods list. A tap on a goods item opens that item's URL through an intent with a from
 * extra. The more link opens the section URL the same way, without the extra.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.HomeAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.GoodsItemAdapter;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.widget.GridSpacingItemDecoration;

public class GoodsItemProvider extends BaseItemProvider<PageIndexBean.ListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeAdapter.ITEM_GOODS;
    }

    @Override
    public int layout() {
        return R.layout.moudle_home_goods;
    }

    @Override
    public void convert(BaseViewHolder helper, PageIndexBean.ListBean data, int position) {
        RelativeLayout layout_more = helper.getView(R.id.layout_more);
        RecyclerView recycleGridView = helper.getView(R.id.recycleGridView);

        String title = data.getTitle();
        String url = data.getUrl();

        // An empty title hides the title and sign with INVISIBLE, which keeps their layout space.
        if (!TextUtils.isEmpty(title)) {
            helper.setText(R.id.title, title);
            helper.getView(R.id.title).setVisibility(View.VISIBLE);
            helper.getView(R.id.sign).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.title).setVisibility(View.INVISIBLE);
            helper.getView(R.id.sign).setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(url)) {
            layout_more.setVisibility(View.VISIBLE);
            // The intent carries only a data URI, so Android picks the target activity by matching
            // that URI against declared intent filters.
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }
            });
        } else {
            layout_more.setVisibility(View.INVISIBLE);
        }

        recycleGridView.setLayoutManager(new GridLayoutManager(mContext, 2));
        GoodsItemAdapter goodsItemAdapter = new GoodsItemAdapter(data.getGoods_list());
        recycleGridView.setAdapter(goodsItemAdapter);
        // A recycled RecyclerView keeps its decorations across binds, so this count check stops
        // each rebind from stacking another spacing decoration.
        if (recycleGridView.getItemDecorationCount() == 0) {
            //添加分割线
            recycleGridView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        }

        goodsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent1 = new Intent();
                // position comes from the inner grid adapter, so it indexes data.getGoods_list()
                // directly.
                Uri uri1 = Uri.parse(data.getGoods_list().get(position).getUrl());
                intent1.setData(uri1);
                // A title containing the recommendation word tags the launch as home_tuijian;
                // every other title, including an empty one, tags it as home.
                if (!TextUtils.isEmpty(data.getTitle()) && data.getTitle().contains("推荐")) {
                    intent1.putExtra("from", "home_tuijian");
                } else {
                    intent1.putExtra("from", "home"); //来源
                }

                mContext.startActivity(intent1);
            }
        });
    }

    /**
     * Whole-row clicks do nothing; taps are handled by the more link and the inner grid.
     */
    @Override
    public void onClick(BaseViewHolder helper, PageIndexBean.ListBean data, int position) {
    }
}
