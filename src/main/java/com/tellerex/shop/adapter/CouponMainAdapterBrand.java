/*
 * Maps each coupon's type string to one of three view-type codes so a mixed list can show normal,
 * single-goods and brand rows. It registers the Two-suffixed providers that draw them.
 * finishInitialize runs in the constructor after super because, in this library, it builds
 * mProviderDelegate and calls registerItemProvider.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.provider.CouponBrandProviderTwo;
import com.tellerex.shop.provider.CouponGoodsProviderTwo;
import com.tellerex.shop.provider.CouponNormalProviderTwo;

import java.util.List;

public class CouponMainAdapterBrand extends MultipleItemRvAdapter<CouponSchemeListBean, BaseViewHolder> {

    //优惠券类型 amount_满减买品类  discount_商品折扣
    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_DISCOUNT = "discount";
    public static final String TYPE_SINGLE_AMOUNT = "single_amount";
    public static final String TYPE_SINGLE_DISCOUNT = "single_discount";
    public static final String TYPE_BRAND_AMOUNT = "single_brand_amount";
    public static final String TYPE_BRAND_DISCOUNT = "single_brand_discount";

    /**
     * Each code must match the viewType of one registered provider, since the delegate finds the
     * renderer by the number getViewType returns.
     */
    public static final int ITEM_SINGLE_GOODS = 100;
    public static final int ITEM_BRAND_GOODS = 200;
    public static final int ITEM_NORMAL = 300;

    public CouponMainAdapterBrand(List<CouponSchemeListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(CouponSchemeListBean coupon) {
        // A null type throws on equals. The amount and discount types map to the normal row, the
        // single_ types to the single-goods row and the brand types to the brand row. Any other
        // string gives 0, which matches none of the three codes.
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
        mProviderDelegate.registerProvider(new CouponNormalProviderTwo());
        mProviderDelegate.registerProvider(new CouponGoodsProviderTwo());
        mProviderDelegate.registerProvider(new CouponBrandProviderTwo());
    }
}
