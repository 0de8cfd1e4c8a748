/*
 * Binds a page-index section to a ConvenientBanner carousel. convert collects one image URL per
 * banner bean, in list order, so page positions match getBanner_list indices. The click handler
 * relies on that match to look the tapped banner back up by position. A single image turns off
 * looping and the indicator, while two or more pages loop.
 */
package com.tellerex.shop.provider;

import android.content.Intent;
import android.net.Uri;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.holder.ImageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelperFourProvider extends BaseItemProvider<PageIndexBean.ListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        // The view type is a fixed literal, so the adapter must assign this same value to the rows
        // this provider draws.
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.moudle_adv_list_item;
    }

    @Override
    public void convert(BaseViewHolder helper, final PageIndexBean.ListBean data, int position) {
        ConvenientBanner convenientBanner = helper.itemView.findViewById(R.id.id_lunbo);
        final List<String> listUrl = new ArrayList<String>();
        // getBanner_list must be non-null, since it is iterated directly.
        for (PageIndexBean.ListBean.BannerListBean bannerListBean : data.getBanner_list()) {
            listUrl.add(bannerListBean.getImage());
        }
        // With no images the banner is hidden and the method returns before setPages.
        if (listUrl.size() == 0) {
            convenientBanner.setVisibility(android.view.View.GONE);
            return;
        }
        convenientBanner.setVisibility(android.view.View.VISIBLE);
        // With one page, looping and the indicator are turned off; the later setPointViewVisible
        // call sets the same false for this case.
        if (listUrl.size() == 1) {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {
            convenientBanner.setCanLoop(true);
        }
        // setPages returns the banner, so the click listener, indicator images and alignment,
        // auto-turning every 2000 ms and manual paging are chained onto it in one statement.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageViewHolder();
            }
        }, listUrl).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped page is its own bean, by position, so banners sharing an image each
                // start only their own link.
                PageIndexBean.ListBean.BannerListBean bannerListBean = data.getBanner_list().get(position);
                // A null or empty URL makes the tap do nothing; otherwise the intent carries the
                // URI and the main_bananer from tag.
                if (bannerListBean.getUrl() != null && !bannerListBean.getUrl().isEmpty()) {
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(bannerListBean.getUrl());
                    intent.putExtra("from", "main_bananer"); //来源
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }
            }
        })
                //设置指示器是否可见
                .setPointViewVisible(listUrl.size() > 1)
                //设置指示器的图片
                .setPageIndicator(new int[]{R.mipmap.empty_holo, R.mipmap.full_holo})
                //设置指示器的对齐方式
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                //设置是否支持手动滑动翻页
                .setManualPageable(true);
    }
}
