/*
 * Binds the list, refresh layout and no-data view of a BrandFlashFragment: the constructor looks
 * each view up by id in the inflated layout and assigns it to the fragment's field, and unbind
 * sets all three fields back to null.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class BrandFlashFragment_ViewBinding implements Unbinder {
    private BrandFlashFragment target;

    public BrandFlashFragment_ViewBinding(BrandFlashFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class; the quoted field name appears in
        // the error raised when the id has no view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BrandFlashFragment target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.rlNodata = null;
    }
}
