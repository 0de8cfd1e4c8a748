/*
 * Binds coupon scheme goods to small cells that show only an image and a price. The price text is
 * passed through MathUtils.subStringZero before display.
 */
package com.tellerex.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lib_common.utils.MathUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class CouponBrandGoodsAdapter extends BaseQuickAdapter<CouponSchemeListBean.CouponterGoodsBean, BaseViewHolder> {
    public CouponBrandGoodsAdapter(List<CouponSchemeListBean.CouponterGoodsBean> data) {
        super(R.layout.item_coupon_brand_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponSchemeListBean.CouponterGoodsBean item) {
        ImageView img_item = helper.getView(R.id.img_item);
        TextView tv_price = helper.getView(R.id.tv_price);
        GlideUtil.show(mContext,item.getImage(),img_item);
        // The price is prefixed with "¥" after MathUtils.subStringZero processes it. The notice
        // variant of this adapter skips that step.
        tv_price.setText("¥"+ MathUtils.subStringZero( item.getPrice()));
    }
}
