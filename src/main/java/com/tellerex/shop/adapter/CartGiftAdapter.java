/*
 * Binds gift beans to cart rows that show an image, name, spec and quantity. A tag is shown only
 * when the gift includes accessories.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CartGiftBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CartGiftAdapter extends BaseQuickAdapter<CartGiftBean, BaseViewHolder> {

    public CartGiftAdapter(List<CartGiftBean> data) {
        super(R.layout.item_cart_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGiftBean item) {
        ImageView imgGoods = helper.getView(R.id.iv_goods);
        TextView tvPeijian = helper.getView(R.id.tv_peijian);
        helper.setText(R.id.tv_goods_name, item.getGoods_name());
        helper.setText(R.id.tv_goods_spec, item.getSpec_name());
        // The quantity is prefixed with "x", so a num of 2 shows "x2".
        helper.setText(R.id.tv_num, "x" + String.valueOf(item.getNum()));
        GlideUtil.show(mContext, item.getImage_url(), imgGoods);
        // Only has_pj equal to 1 shows the "含配件" (includes accessories) tag. Any other value
        // removes the tag from layout with GONE, so a recycled row does not keep it.
        if (item.getHas_pj() == 1) {
            tvPeijian.setVisibility(View.VISIBLE);
            tvPeijian.setText("含配件");
        } else {
            tvPeijian.setVisibility(View.GONE);
        }

    }
}
