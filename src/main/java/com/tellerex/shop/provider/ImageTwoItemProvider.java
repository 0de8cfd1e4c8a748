/*
 * Renders the ITEM_TWO_IMG home module as a header plus a two-column grid of banner images.
 * convert sets the title and more link as the other home providers do, then gives the nested
 * RecyclerView a fresh GridLayoutManager and an ImageItemAdapter built on the module's banner
 * list. Taps on grid cells go through the adapter's item-click listener, which opens the tapped
 * banner's URL.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.HomeAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ImageItemAdapter;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.widget.GridSpacingItemDecoration;

public class ImageTwoItemProvider extends BaseItemProvider<PageIndexBean.ListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeAdapter.ITEM_TWO_IMG;
    }

    @Override
    public int layout() {
        return R.layout.moudle_home33;
    }


    @Override
    public void convert(BaseViewHolder helper, PageIndexBean.ListBean data, int position) {
        RelativeLayout layout_sign = helper.getView(R.id.sign);
        TextView tv_title = helper.getView(R.id.title);
        RelativeLayout layout_more = helper.getView(R.id.layout_more);
        RecyclerView img_recycle = helper.getView(R.id.recycleGridView);

        String title = data.getTitle();
        String titleUrl = data.getUrl();

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            layout_sign.setVisibility(View.VISIBLE);
        } else {
            layout_sign.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleUrl)) {
            layout_more.setVisibility(View.VISIBLE);
            layout_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(titleUrl));
                    mContext.startActivity(intent);
                }
            });
        } else {
            layout_more.setVisibility(View.INVISIBLE);
        }

        // A new layout manager and adapter are set on each bind, so a recycled grid shows this
        // module's banners rather than the previous module's.
        img_recycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        ImageItemAdapter mImgAdapter = new ImageItemAdapter(data.getBanner_list());
        img_recycle.setAdapter(mImgAdapter);
        // Item decorations accumulate on a RecyclerView, and this view is rebound whenever it is
        // recycled. The count check therefore adds the spacing decoration only once, since adding
        // another on each bind would stack their offsets.
        if (img_recycle.getItemDecorationCount() == 0) {
            img_recycle.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        }
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is the cell's position inside the grid, and it indexes the same
                // banner list the adapter was built on. An empty or null URL makes the tap do
                // nothing.
                String url = data.getBanner_list().get(position).getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, PageIndexBean.ListBean data, int position) {
    }
}
