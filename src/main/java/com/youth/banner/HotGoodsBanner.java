package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner at the top of the hot-recommendation page. It pages HotBannerBean.GoodsListBean
 * entries, drawn by GlideImageLoader2, with everything else of Banner.
 */
public class HotGoodsBanner extends Banner {

    public HotGoodsBanner(Context context) {
        super(context);
    }

    public HotGoodsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotGoodsBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
