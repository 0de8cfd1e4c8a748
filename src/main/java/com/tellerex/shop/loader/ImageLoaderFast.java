package com.tellerex.shop.loader;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tellerex.shop.R;

/**
 * Supplies the view that the display methods fill. createImageView inflates the brand fast-buy
 * layout with no parent, and displayImage and displayDatas are left to subclasses.
 */
public abstract class ImageLoaderFast implements ImageLoaderInterface2<View> {
    private static final String TAG = "ImageLoaderFast";

    @Override
    public View createImageView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.moudle_brand_fast_buy_big, null);
        Log.e(TAG, "ImageLoaderFast createImageView: ");
        return view;
    }
}
