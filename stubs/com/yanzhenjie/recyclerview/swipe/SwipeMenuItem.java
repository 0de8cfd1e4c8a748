// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), whose only served build sits on the
// support-library RecyclerView: only the members this app calls, on AndroidX RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

/** One button of a swipe menu: its background, text and size. */
public class SwipeMenuItem {

    private final Context mContext;
    private int mBackgroundColor;
    private String mText;
    private int mTextColor;
    private int mTextSize;
    private int mHeight;
    private int mWeight;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundColorResource(int color) {
        mBackgroundColor = mContext.getResources().getColor(color);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        mText = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int size) {
        mTextSize = size;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public SwipeMenuItem setWeight(int weight) {
        mWeight = weight;
        return this;
    }
}
