/*
 * Shows a goods detail's gifts, one row per Gift, with image, name, spec name and quantity written
 * as "x" followed by num, so a num of 2 reads "x2".
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class DetailGiftAdapter extends BaseQuickAdapter<GoodsDetailBean.Gift, BaseViewHolder> {

    public DetailGiftAdapter(List<GoodsDetailBean.Gift> data) {
        super(R.layout.item_detail_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.Gift item) {

        ImageView ivGoods=helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_goods_name,item.getGoods_name());
        helper.setText(R.id.tv_goods_spec,item.getSpec_name());
        helper.setText(R.id.tv_num,"x"+item.getNum());

        // The image is loaded through GlideUtil using the adapter's context.
        GlideUtil.show(mContext,item.getImage(),ivGoods);

    }
}
