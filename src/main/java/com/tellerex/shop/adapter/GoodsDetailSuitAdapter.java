/*
 * Binds each suit entry on a goods detail page with its main image, name and a discount line.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailSuitList;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class GoodsDetailSuitAdapter extends BaseQuickAdapter<GoodsDetailSuitList, BaseViewHolder> {

    public GoodsDetailSuitAdapter(List<GoodsDetailSuitList> data, Context mContext) {
        super(R.layout.item_goods_detail_suit, data);//父类没有无参构造方法，需要在子类添加一个有参构造方法
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailSuitList item) {
       ImageView ivPicLogistics=  helper.getView(R.id.round_img);
       TextView tvGoodsName=  helper.getView(R.id.tv_goods_name);
       TextView tvDisternpirce=  helper.getView(R.id.tv_discount_amount);

        GlideUtil.show(mContext, item.getSuit_main_img(), ivPicLogistics);
        tvGoodsName.setText(item.getSuit_name());
        tvDisternpirce.setText("节省¥"+item.getDiscount_amount());

        // A positive discount amount replaces the line with the amount formatted by
        // AndroidUtils.changeDouble2. Otherwise the percent is divided by 10.0, so 85 shows as
        // 8.5.
        if (item.getDiscount_amount() > 0) {
            tvDisternpirce.setText("立减¥" + AndroidUtils.changeDouble2(item.getDiscount_amount()));
        } else {
            tvDisternpirce.setText("立享" + item.getDiscount_percent() / 10.0 + "折");
        }
    }
}
