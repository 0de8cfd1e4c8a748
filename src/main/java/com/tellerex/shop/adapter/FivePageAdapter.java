/*
 * Serves a fixed list of ready-built Views to a ViewPager, one View per page. Each page's key
 * object is the View itself, so instantiateItem adds that instance to the container and
 * destroyItem removes the same instance.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FivePageAdapter extends PagerAdapter {

    private List<View> mListViews;
    public FivePageAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    // 下面四个方法 必须重写
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 将view从container中删除
        container.removeView(mListViews.get(position));
    }

    @Override
    // 创建并且实例化
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position),0);
        // 返回当前对应位置的View对象
        return mListViews.get(position);
    }

    @Override
    public int getCount() {// view 的个数
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This check only works because instantiateItem returns the page View itself as the key
        // object.
        return view == object;
    }
}
