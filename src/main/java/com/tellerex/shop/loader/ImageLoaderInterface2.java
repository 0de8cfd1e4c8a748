package com.tellerex.shop.loader;

import android.content.Context;
import android.view.View;

import com.tellerex.shop.bean.PageIndexBean;

import java.io.Serializable;

/**
 * Contract for loaders that create a view of type T, then fill it from a path or from a banner
 * entry. Instances are Serializable.
 */
public interface ImageLoaderInterface2<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);
    void displayDatas(Context context, PageIndexBean.ListBean.BannerListBean itemData, View imageView);

    T createImageView(Context context);
}
