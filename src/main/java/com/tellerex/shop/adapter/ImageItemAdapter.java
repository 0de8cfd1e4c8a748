/*
 * Binds banner entries to rows inflated from moudle_two_img, loading each entry's image URL into
 * img_item through GlideUtil with the adapter's mContext.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ImageItemAdapter extends BaseQuickAdapter<PageIndexBean.ListBean.BannerListBean, BaseViewHolder> {
    public ImageItemAdapter(List<PageIndexBean.ListBean.BannerListBean> data) {
        super(R.layout.moudle_two_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageIndexBean.ListBean.BannerListBean item) {
        ImageView imageView = helper.getView(R.id.img_item);
        GlideUtil.show(mContext,item.getImage(),imageView);
    }
}
