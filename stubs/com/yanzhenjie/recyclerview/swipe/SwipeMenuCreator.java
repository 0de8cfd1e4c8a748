// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), whose only served build sits on the
// support-library RecyclerView: only the members this app calls, on AndroidX RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right menus of a row of the given view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
