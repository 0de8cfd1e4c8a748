/*
 * Turns a list into RecyclerView rows. Each row is inflated from a layout the subclass picks by
 * view type, wrapped in a holder the subclass builds, then bound by position to its list item.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.interfaces.RvListener;

import java.util.List;

/**
 * Base adapter over a list: a subclass names the row layout and the holder; each holder binds
 * list.get(position) and reports clicks to the listener.
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {

    /**
     * Read live by getItemCount and onBindViewHolder, so after changing the list the caller must
     * notify the adapter.
     */
    protected List<T> list;
    protected Context mContext;
    protected RvListener listener;

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false: RecyclerView attaches the row
        // itself, while the parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract RvHolder getHolder(View view, int viewType);

    protected abstract int getLayoutId(int viewType);
}
