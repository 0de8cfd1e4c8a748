package com.tellerex.shop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tellerex.shop.manager.HttpManager;
import com.youth.banner.HotBannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Loader of the hot-recommendation banner, whose pages are HotBannerBean.GoodsListBean entries:
 * each page shows the entry's image, loaded with Glide. A plain URL is loaded as it is.
 */
public class GlideImageLoader2 extends ImageLoader {

    /**
     * The hot page hands in its HttpManager; showing an image needs no request of it.
     */
    public GlideImageLoader2(HttpManager manager) {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object source = path instanceof HotBannerBean.GoodsListBean
                ? ((HotBannerBean.GoodsListBean) path).getImage() : path;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(source).into(imageView);
    }
}
