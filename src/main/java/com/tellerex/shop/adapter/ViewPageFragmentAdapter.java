/*
 * Feeds a ViewPager one fragment per page from a caller-supplied list; the page count is the list
 * size.
 */
package com.tellerex.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments, without titles (the caller draws its own tabs).
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Stored by reference, not copied, so later changes to the caller's list change what getItem
     * and getCount report.
     */
    private List<Fragment> fragments;

    public ViewPageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
