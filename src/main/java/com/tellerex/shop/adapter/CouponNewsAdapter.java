/*
 * Sorts coupons into normal, single-goods and brand rows by their type string and registers
 * CouponNewNormal, CouponNewGoods and CouponNewBrand to draw them. finishInitialize is needed in
 * the constructor after super, since in this library it creates mProviderDelegate and calls
 * registerItemProvider.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.provider.CouponNewBrand;
import com.tellerex.shop.provider.CouponNewGoods;
import com.tellerex.shop.provider.CouponNewNormal;

import java.util.List;

public class CouponNewsAdapter extends MultipleItemRvAdapter<CouponSchemeListBean, BaseViewHolder> {

    //优惠券类型 amount_满减买品类  discount_商品折扣
    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_DISCOUNT = "discount";
    public static final String TYPE_SINGLE_AMOUNT = "single_amount";
    public static final String TYPE_SINGLE_DISCOUNT = "single_discount";
    public static final String TYPE_BRAND_AMOUNT = "single_brand_amount";
    public static final String TYPE_BRAND_DISCOUNT = "single_brand_discount";

    /**
     * These numbers must equal the view types the providers report, because the delegate picks a
     * provider by the value getViewType returns.
     */
    public static final int ITEM_SINGLE_GOODS = 100;
    public static final int ITEM_BRAND_GOODS = 200;
    public static final int ITEM_NORMAL = 300;

    public CouponNewsAdapter(List<CouponSchemeListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(CouponSchemeListBean coupon) {
        // type must be non-null for equals. The amount and discount types use the normal row, the
        // single_ types the single-goods row and the brand types the brand row. Unlisted strings
        // return 0, which none of these codes uses.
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
        mProviderDelegate.registerProvider(new CouponNewNormal());
        mProviderDelegate.registerProvider(new CouponNewGoods());
        mProviderDelegate.registerProvider(new CouponNewBrand());
    }
}
