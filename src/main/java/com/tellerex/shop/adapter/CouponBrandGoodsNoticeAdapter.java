/*
 * Binds coupon scheme goods to image-and-price cells using the second goods layout. It matches the
 * brand goods adapter except for that layout and its price formatting.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CouponBrandGoodsNoticeAdapter extends BaseQuickAdapter<CouponSchemeListBean.CouponterGoodsBean, BaseViewHolder> {
    public CouponBrandGoodsNoticeAdapter(List<CouponSchemeListBean.CouponterGoodsBean> data) {
        super(R.layout.item_coupon_brand_goods_two, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponSchemeListBean.CouponterGoodsBean item) {
        ImageView img_item = helper.getView(R.id.img_item);
        TextView tv_price = helper.getView(R.id.tv_price);
        GlideUtil.show(mContext,item.getImage(),img_item);
        // The raw price is shown after "¥" without going through MathUtils.subStringZero, so its
        // text appears exactly as the bean supplies it.
        tv_price.setText("¥"+ item.getPrice());
    }
}
