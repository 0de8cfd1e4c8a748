/*
 * Adds vertical spacing to RecyclerView items: the first item gets space above it, and every
 * laid-out item gets the same space below. The gap between neighbours is therefore one space, not
 * two.
 */
package com.tellerex.shop.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinerSpacesItemDecoration extends RecyclerView.ItemDecoration{
    private int space;
    public LinerSpacesItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        }
        // Views with no layout position get no bottom offset.
        if (parent.getChildLayoutPosition(view) != RecyclerView.NO_POSITION) {
            outRect.bottom = space;
        }
    }
}
