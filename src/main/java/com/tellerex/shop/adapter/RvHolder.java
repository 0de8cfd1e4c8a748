/*
 * Base ViewHolder for lists with several view types. Subclasses bind their data in bindHolder. The
 * constructor stores the RvListener and attaches a row click handler that forwards the clicked
 * view's id and the holder's current adapter position.
 */
package com.tellerex.shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.interfaces.RvListener;

/**
 * 根holder
 * <p>
 * 多类型可继承此类直接使用
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener mListener;

    public RvHolder(View itemView, int viewType, RvListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then a tap does nothing.
                if (mListener != null) {
                    // The position is read at tap time through getAdapterPosition. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed or before
                    // layout. v is the item view, so the id passed on is the row root's id.
                    mListener.onItemClick(v.getId(), getAdapterPosition());
                }
            }
        });
    }

    /**
     * 数据绑定
     *
     * @param data data
     * @param pos  pos
     */
    public abstract void bindHolder(T data, int pos);
}
