/*
 * Lists a promotion's gift goods, one row per GiftGoodsBean, showing its image, name, spec name,
 * quantity as "x" plus goods_num, and price prefixed with ¥.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GiftGoodsBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CuxiaoDialogAdapter extends BaseQuickAdapter<GiftGoodsBean, BaseViewHolder> {



    public CuxiaoDialogAdapter(List<GiftGoodsBean> data) {
        super(R.layout.item_goods_cuxiao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftGoodsBean item) {

        ImageView roundImg = helper.getView(R.id.round_img);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvSpecName = helper.getView(R.id.tv_spec_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvPrice = helper.getView(R.id.tv_price);

        GlideUtil.show(mContext, item.getImage(), roundImg);
        tvGoodsName.setText(item.getGoods_name());
        tvSpecName.setText(item.getSpec_name());
        // Values are concatenated as returned, so a goods_num of 3 shows "x3", and the price is
        // neither rounded nor trimmed here.
        tvNum.setText("x" + item.getGoods_num());
        tvPrice.setText("¥" +item.getPrice());

    }
}
