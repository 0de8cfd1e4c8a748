/*
 * Renders a list of coupons where each type string selects one of three row kinds: normal,
 * single-goods or brand. Those rows are drawn by the three NewList providers registered below. The
 * constructor must call finishInitialize after super, because in this library that call creates
 * mProviderDelegate and then invokes registerItemProvider.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.provider.CouponBrandNewListProvider;
import com.tellerex.shop.provider.CouponGoodsNewListProvider;
import com.tellerex.shop.provider.CouponNormalListNewProvider;

import java.util.List;

public class CouponNewListAdapter extends MultipleItemRvAdapter<CouponSchemeListBean, BaseViewHolder> {

    //优惠券类型 amount_满减买品类  discount_商品折扣
    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_DISCOUNT = "discount";
    public static final String TYPE_SINGLE_AMOUNT = "single_amount";
    public static final String TYPE_SINGLE_DISCOUNT = "single_discount";
    public static final String TYPE_BRAND_AMOUNT = "single_brand_amount";
    public static final String TYPE_BRAND_DISCOUNT = "single_brand_discount";

    /**
     * The delegate looks up a provider by the integer getViewType returns, so these values have to
     * equal the view types the providers declare.
     */
    public static final int ITEM_SINGLE_GOODS = 100;
    public static final int ITEM_BRAND_GOODS = 200;
    public static final int ITEM_NORMAL = 300;

    public CouponNewListAdapter(List<CouponSchemeListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(CouponSchemeListBean coupon) {
        // type must not be null. The amount and discount types both use ITEM_NORMAL, the single_
        // types use ITEM_SINGLE_GOODS and the brand types use ITEM_BRAND_GOODS. Every other string
        // returns 0, which is none of the three codes.
        String type = coupon.getType();
        if (type.equals(TYPE_AMOUNT))
            return ITEM_NORMAL;
        else if (type.equals(TYPE_DISCOUNT))
            return ITEM_NORMAL;
        else if (type.equals(TYPE_SINGLE_AMOUNT))
            return ITEM_SINGLE_GOODS;
        else if (type.equals(TYPE_SINGLE_DISCOUNT))
            return ITEM_SINGLE_GOODS;
        else if (type.equals(TYPE_BRAND_AMOUNT))
            return ITEM_BRAND_GOODS;
        else if (type.equals(TYPE_BRAND_DISCOUNT))
            return ITEM_BRAND_GOODS;
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CouponNormalListNewProvider());
        mProviderDelegate.registerProvider(new CouponGoodsNewListProvider());
        mProviderDelegate.registerProvider(new CouponBrandNewListProvider());
    }
}
