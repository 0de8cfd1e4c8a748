/*
 * Binds the goods list and refresh layout of a BrandFlashDetailFragment: the constructor looks
 * each view up by id in the inflated layout and assigns it to the fragment's field, and unbind
 * clears both fields.
 */
package com.tellerex.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class BrandFlashDetailFragment_ViewBinding implements Unbinder {
    private BrandFlashDetailFragment target;

    public BrandFlashDetailFragment_ViewBinding(BrandFlashDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class; the quoted field name is
        // used in the error raised when the view is absent.
        target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BrandFlashDetailFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAll = null;
        target.mRefreshLayout = null;
    }
}
