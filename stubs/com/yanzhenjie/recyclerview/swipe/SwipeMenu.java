// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), whose only served build sits on the
// support-library RecyclerView: only the members this app calls, on AndroidX RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** The items of one side's menu of a row. */
public class SwipeMenu {

    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }
}
