package com.tellerex.shop.detail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：页面切换缩放动画
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.90f;
    private static final float MAX_SCALE = 0.95f;

    public void transformPage(View view, float position) {
        if (position <= 1) { // (-Infinity,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            if (position > 0) {
                // Shifts side pages about 1.8–1.9 px toward the centre.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
