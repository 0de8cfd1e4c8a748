package com.tellerex.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager whose height follows the page shown. Each page reports its content height through
 * calculate(page, height), numbering pages from 1 (the first tab is 1); ViewPager positions start
 * at 0, so position p reads the height of page p + 1.
 */
public class WrapContentViewPager extends ViewPager {

    /**
     * Reported heights in pixels, by page number (1-based).
     */
    public Map<Integer, Integer> maps = new HashMap<>();

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores a page's height; if that page is the one shown, the pager takes the height at once.
     */
    public void calculate(int page, int height) {
        maps.put(page, height);
        if (page == getCurrentItem() + 1) {
            resetHeight(getCurrentItem());
        }
    }

    /**
     * Sizes the pager to the height reported for the page at this position. A page that has not
     * reported yet leaves the height as it is.
     */
    public void resetHeight(int position) {
        Integer height = maps.get(position + 1);
        if (height == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    /**
     * Forgets the heights of the previous set of pages.
     */
    public void resetMap() {
        maps.clear();
    }
}
