/*
 * Binds a home-list row of the banner type to a ConvenientBanner carousel, one page per banner
 * image. A tapped page opens its banner's URL through an implicit intent. An empty banner list
 * hides the carousel, one image turns off looping and indicator dots, and two or more loop and
 * auto-turn.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.HomeAdapter;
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

/**
 * Registered under ITEM_ADV_LIST; each bind rebuilds the banner pages from the row's data.
 */
public class AdvItemProvider extends BaseItemProvider<PageIndexBean.ListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return HomeAdapter.ITEM_ADV_LIST;
    }

    @Override
    public int layout() {
        return R.layout.moudle_adv_list_item;
    }

    @Override
    public void convert(BaseViewHolder helper, final PageIndexBean.ListBean data, int position) {
        // The banner is found on the recycled item view each time, so every setting below must be
        // reapplied on every bind.
        ConvenientBanner<String> banenr = helper.itemView.findViewById(R.id.id_lunbo);
        final List<String> listUrl = new ArrayList<>();
        List<PageIndexBean.ListBean.BannerListBean> list = data.getBanner_list();
        // Images are collected in list order, so page index n matches index n of the banner list
        // that the click handler reads.
        for (PageIndexBean.ListBean.BannerListBean bean : list)
            listUrl.add(bean.getImage());
        // With no images the banner is hidden and left unconfigured.
        if (listUrl.size() == 0) {
            banenr.setVisibility(android.view.View.GONE);
            return;
        }
        banenr.setVisibility(android.view.View.VISIBLE);
        // A lone image neither loops nor shows dots; with two or more, looping is on and dots are
        // re-enabled below.
        if (listUrl.size() == 1) {
            banenr.setCanLoop(false);
            banenr.setPointViewVisible(false);
        } else {
            banenr.setCanLoop(true);
        }
        banenr.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new ImageViewHolder();
                            }
                        }, listUrl)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped page is its own bean, by position, so banners sharing one
                        // image each launch their own link.
                        PageIndexBean.ListBean.BannerListBean bean = data.getBanner_list().get(position);
                        // A null or empty URL makes the tap do nothing.
                        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
                            Intent intent = new Intent();
                            Uri uri = Uri.parse(bean.getUrl());
                            // The "from" extra lets the receiving screen tell the launch came from
                            // this banner.
                            intent.putExtra("from", "main_bananer");
                            intent.setData(uri);
                            // The intent carries only a data URI and no component, so the system
                            // picks the activity that handles that URI.
                            mContext.startActivity(intent);
                        }
                    }
                })
                .setPointViewVisible(listUrl.size() > 1)
                .setPageIndicator(new int[]{R.mipmap.empty_holo, R.mipmap.full_holo})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                .setManualPageable(true);
    }
}
