/*
 * A ViewPager FragmentPagerAdapter backed by its own list of fragments. It supports inserting,
 * removing and replacing pages at runtime. Each change calls notifyDataSetChanged, and
 * getItemPosition then tells the pager where each fragment that still exists now sits. getItemId
 * uses the fragment's identity hash, so a different fragment at a reused position is not mistaken
 * for the cached one.
 */
package com.tellerex.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonPageAdapter extends FragmentPagerAdapter {

    /**
     * 片段队列
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * 片段管理器
     */
    private FragmentManager mFm;

    public CommonPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The fragments are copied into this adapter's own list, so later changes to the passed list
     * do not change the pages.
     */
    public CommonPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFm = fm;
        for (Fragment fragment : fragments) {
            mFragmentList.add(fragment);
        }
    }

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    public void addPage(int position, Fragment fragment) {
        mFragmentList.add(position, fragment);
        notifyDataSetChanged();
    }

    public void addPage(Fragment fragment) {
        mFragmentList.add(fragment);
        notifyDataSetChanged();
    }

    public void delPage(int position) {
        mFragmentList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Clears the list and then copies the new fragments in order. The pager drops every old
     * fragment that is not in the new list.
     */
    public void updatePage(List<Fragment> fragments) {
        mFragmentList.clear();
        for (int i = 0; i < fragments.size(); i++) {
            mFragmentList.add(fragments.get(i));
        }

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    // 主动调用接口更新时，Fragment的更新，需要重写这个方法
    @Override
    public int getItemPosition(Object object) {
        // A fragment still in the list returns its current index, so the pager moves it. A
        // fragment that was removed returns POSITION_NONE, so the pager destroys it. Without this
        // override, pages would not refresh after delPage or updatePage.
        if (object instanceof Fragment) {
            int index = mFragmentList.indexOf((Fragment) object);
            if (index != -1)
                return index;
            else
                return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }

    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds its fragment tag from this id. Keying by the fragment object
        // instead of by position makes a new fragment at an old position get a new tag rather than
        // the cached instance.
        return mFragmentList.get(position).hashCode();
    }
}
