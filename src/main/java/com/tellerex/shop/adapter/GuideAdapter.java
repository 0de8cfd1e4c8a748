/*
 * Pages through a fixed list of prepared views in a ViewPager. Each page object is the view
 * itself: it is added to the container when instantiated and removed when destroyed, so the same
 * view instances come back rather than being inflated again.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideAdapter extends PagerAdapter{
    private List<View> viewList;
    public GuideAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    //Pager的个数
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return viewList != null ? viewList.size() : 0;
    }
    @Override
    //视图是否来自对象
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    //Item的创建
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    //Item的移除
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position));
    }

}
