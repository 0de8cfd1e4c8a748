/*
 * Binds CouponCenterFragmentTwo's list and empty-state fields to the recyclerView and rl_nodata
 * views under the source view, and nulls them on unbind. Both lookups are required and
 * type-checked, so binding fails with an error naming the field if either view is missing. A
 * second unbind throws, because the first one clears target.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class CouponCenterFragmentTwo_ViewBinding implements Unbinder {
    private CouponCenterFragmentTwo target;

    public CouponCenterFragmentTwo_ViewBinding(CouponCenterFragmentTwo target,
                                               View source) {
        this.target = target;

        target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAll'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CouponCenterFragmentTwo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerViewAll = null;
        target.rlNoData = null;
    }
}
