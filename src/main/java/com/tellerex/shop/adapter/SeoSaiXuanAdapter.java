/*
 * Binds each brand entry to a cell that shows the brand image, loaded through GlideUtil, and the
 * brand title; it adds no click handling of its own.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.BrandIndexBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class SeoSaiXuanAdapter extends BaseQuickAdapter<BrandIndexBean, BaseViewHolder> {

    public SeoSaiXuanAdapter(List<BrandIndexBean> list) {
        super(R.layout.item_seo_sai_xuan, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandIndexBean item) {
        ImageView imgBrand = helper.getView(R.id.img_brand);
        TextView tvName = helper.getView(R.id.tv_name);

        GlideUtil.show(mContext, item.getBrand_image(),imgBrand);
        tvName.setText(item.getBrand_title());
    }
}
