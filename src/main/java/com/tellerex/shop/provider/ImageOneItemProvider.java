/*
 * Renders a home-page module as a single banner image. convert loads the first banner's image
 * through GlideUtil and, when that banner has a non-empty URL, makes a tap on the image start an
 * Intent whose data is that URL parsed as a Uri.
 */
package com.tellerex.shop.provider;

import com.tellerex.shop.adapter.HomeAdapter;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ImageOneItemProvider extends BaseItemProvider<PageIndexBean.ListBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return HomeAdapter.ITEM_ONE_IMG;
    }

    @Override
    public int layout() {
        return R.layout.moudle_home1_one;
    }


    @Override
    public void convert(BaseViewHolder helper, PageIndexBean.ListBean data, int position) {
        ImageView img = helper.itemView.findViewById(R.id.img);
        List<PageIndexBean.ListBean.BannerListBean> bannerList = data.getBanner_list();
        // An empty banner list leaves the image empty; entries after the first are ignored.
        img.setImageDrawable(null);
        // Clearing the drawable and the listener first matters because the view is recycled.
        // Without it, a row whose list is empty or whose first banner has no URL would keep the
        // previous row's picture and click target.
        img.setOnClickListener(null);
        if (bannerList.size() > 0) {
            GlideUtil.show(mContext, bannerList.get(0).getImage(), img);
            // url is captured by the listener below, so each bind's listener keeps the URL of the
            // banner bound at that time.
            String url = bannerList.get(0).getUrl();
            if (!TextUtils.isEmpty(url)) {
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
}
