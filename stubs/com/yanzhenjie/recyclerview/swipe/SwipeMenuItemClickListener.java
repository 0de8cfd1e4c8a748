// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), whose only served build sits on the
// support-library RecyclerView: only the members this app calls, on AndroidX RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
