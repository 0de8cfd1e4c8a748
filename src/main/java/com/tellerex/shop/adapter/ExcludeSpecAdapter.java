/*
 * Lists excluded goods, one row per ExcluderSpecBean, with the image from image_url, the title as
 * the name, and the quantity as "x" followed by num, such as "x4".
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ExcluderSpecBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class ExcludeSpecAdapter extends BaseQuickAdapter<ExcluderSpecBean, BaseViewHolder> {

    public ExcludeSpecAdapter(List<ExcluderSpecBean> data) {
        super(R.layout.item_exclude_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcluderSpecBean item) {


        ImageView ivGoods=helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_goods_name,item.getTitle());
        helper.setText(R.id.tv_num,"x"+String.valueOf(item.getNum()));

        // The image is loaded through GlideUtil using the adapter's context.
        GlideUtil.show(mContext,item.getImage_url(),ivGoods);

    }
}
