package com.tellerex.shop.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more trigger for a RecyclerView with a LinearLayoutManager (or GridLayoutManager): when a
 * downward scroll comes to rest with the last item visible, onLoading is called once.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    /**
     * Set by a downward scroll, cleared when the scroll comes to rest, so one gesture asks once.
     */
    private boolean scrolledDown = false;

    /**
     * @param countItem number of items in the adapter
     * @param lastItem  position of the last visible item
     */
    protected abstract void onLoading(int countItem, int lastItem);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            scrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledDown) {
            return;
        }
        scrolledDown = false;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int countItem = manager.getItemCount();
        int lastItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (countItem > 0 && lastItem == countItem - 1) {
            onLoading(countItem, lastItem);
        }
    }
}
