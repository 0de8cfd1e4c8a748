/*
 * Drives the home page as a multi-type list. getViewType maps each section's type string to one of
 * the integer constants, and the registered item providers render the sections whose view type
 * they declare. finishInitialize runs after super(data) so the library can set up its provider
 * delegate and register the providers below.
 */
package com.tellerex.shop.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.tellerex.shop.bean.PageIndexBean;
import com.tellerex.shop.provider.AdvItemProvider;
import com.tellerex.shop.provider.GoodsItemProvider;
import com.tellerex.shop.provider.ImageOneItemProvider;
import com.tellerex.shop.provider.ImageThreeOneItemProvider;
import com.tellerex.shop.provider.ImageThreeTwoItemProvider;
import com.tellerex.shop.provider.ImageTwoItemProvider;

import java.util.List;

public class HomeAdapter extends MultipleItemRvAdapter<PageIndexBean.ListBean, BaseViewHolder> {

    /**
     * View-type codes returned by getViewType; a section is matched to a provider by one of these
     * values.
     */
    public static final int ITEM_ADV_LIST = 100; // 轮播列表
    public static final int ITEM_GOODS = 200;   // 优质好物
    public static final int ITEM_ONE_IMG = 400; // 1张图片
    public static final int ITEM_LEFT_ONE_IMG = 500; // 1张图片在左侧
    public static final int ITEM_TWO_IMG = 600;  // 2张图片
    public static final int ITEM_LEFT_TWO_IMG = 700; // 2张图片在左侧
    public static final int ITEM_FAST_BUY = 800; // 快速购买
    public static final int ITEM_GOODS_HOT = 900; // 人气热销


    public HomeAdapter(@Nullable List<PageIndexBean.ListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(PageIndexBean.ListBean item) {
        // type must be non-null, since equals is called on it. "goods", "goods2" and
        // "goods_category" all map to 200, and any unlisted string returns 0.
        String type = item.getType();
        if (type.equals("adv_list")) { // 轮播图
            return ITEM_ADV_LIST;
        } else if (type.equals("goods")) { // 推荐商品
            return ITEM_GOODS;
        } else if (type.equals("goods2")) { // 优质商品
            return ITEM_GOODS;
        } else if (type.equals("goods_category")){ // 品牌汇
            return ITEM_GOODS;
        } else if (type.equals("home1")) { // image 1
            return ITEM_ONE_IMG;
        } else if (type.equals("home2")) { // image 1 left
            return ITEM_LEFT_ONE_IMG;
        } else if (type.equals("home3")) { // image 2
            return ITEM_TWO_IMG;
        } else if (type.equals("home4")) { // image 2 left
            return ITEM_LEFT_TWO_IMG;
        } else if (type.equals("fast_buy")) { // 快速购买
            return ITEM_FAST_BUY;
        } else if (type.equals("goods_hot")) { // 人气热销
            return ITEM_GOODS_HOT;
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        // Six providers are registered; each serves the view type it declares.
        mProviderDelegate.registerProvider(new AdvItemProvider());
        mProviderDelegate.registerProvider(new GoodsItemProvider());
        mProviderDelegate.registerProvider(new ImageOneItemProvider());
        mProviderDelegate.registerProvider(new ImageThreeOneItemProvider());
        mProviderDelegate.registerProvider(new ImageThreeTwoItemProvider());
        mProviderDelegate.registerProvider(new ImageTwoItemProvider());
    }
}
