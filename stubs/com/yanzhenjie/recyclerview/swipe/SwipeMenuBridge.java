// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), whose only served build sits on the
// support-library RecyclerView: only the members this app calls, on AndroidX RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/** What a menu-item click listener gets: the row's adapter position and a way to close its menu. */
public class SwipeMenuBridge {

    private final int mAdapterPosition;
    private final Runnable mCloser;

    SwipeMenuBridge(int adapterPosition, Runnable closer) {
        mAdapterPosition = adapterPosition;
        mCloser = closer;
    }

    public void closeMenu() {
        mCloser.run();
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }
}
