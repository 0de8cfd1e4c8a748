/*
 * Binds each purchase-limited goods row with image, name, spec, price and the user's buyable
 * count.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsLimitBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class GoodsLimitAdapter extends BaseQuickAdapter<GoodsLimitBean, BaseViewHolder> {

    public GoodsLimitAdapter(List<GoodsLimitBean> data) {
        super(R.layout.item_goods_limit, data);//父类没有无参构造方法，需要在子类添加一个有参构造方法
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsLimitBean item) {
        ImageView ivPic=  helper.getView(R.id.round_img);
        TextView  tvGoodsName=  helper.getView(R.id.tv_goods_name);
        TextView tvSpecName=  helper.getView(R.id.tv_spec_name);
        TextView tvPrice=  helper.getView(R.id.tv_price);
        TextView tvNum=  helper.getView(R.id.tv_limit_num);

        GlideUtil.show(mContext, item.getImage(), ivPic);
        tvGoodsName.setText(item.getGoods_name());
        tvSpecName.setText(item.getSpec_name());
        // Price and count are concatenated exactly as the bean returns them, with no number
        // formatting.
        tvPrice.setText("¥" + item.getPrice());
        tvNum.setText("限购：" + item.getUser_buyable_num());
    }
}
