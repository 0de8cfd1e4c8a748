// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in that
// version: only the members this app calls.
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * An adapter whose rows come from item providers: getViewType(item) picks the view type, and the
 * provider registered for that type gives the layout and binds the row; a type that no provider
 * claims is not drawn.
 * Subclasses call finishInitialize() after super(data); it creates mProviderDelegate and calls
 * registerItemProvider().
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providerFor(viewType);
        if (provider == null) {
            // A type that no provider claims is not drawn: an empty row.
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(empty);
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = providerFor(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.mContext = helper.itemView.getContext();
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
    }

    /** Without an adapter-wide item listener, a row click goes to its provider's onClick. */
    @SuppressWarnings("unchecked")
    @Override
    void onItemViewClick(V holder, View v, int position) {
        if (getOnItemClickListener() != null) {
            super.onItemViewClick(holder, v, position);
            return;
        }
        BaseItemProvider provider = providerFor(holder.getItemViewType());
        if (provider == null || position < 0 || position >= mData.size()) {
            return;
        }
        provider.onClick(holder, mData.get(position), position);
    }

    private BaseItemProvider providerFor(int viewType) {
        return mProviderDelegate.getItemProviders().get(viewType);
    }
}
