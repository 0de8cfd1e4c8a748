/*
 * Connects BuyCalendarDetailActivity's five view fields to views found by id under a root view,
 * and unbind sets those fields back to null. The one-argument constructor uses the activity's
 * window as the root, so the layout must already be set when binding happens.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class BuyCalendarDetailActivity_ViewBinding implements Unbinder {
    private BuyCalendarDetailActivity target;

    public BuyCalendarDetailActivity_ViewBinding(BuyCalendarDetailActivity target) {
        // Uses the window decor view as the search root, so all five ids must exist in the layout
        // already set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public BuyCalendarDetailActivity_ViewBinding(BuyCalendarDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAll'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BuyCalendarDetailActivity target = this.target;
        // unbind may run only once, because the first call clears target and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.recyclerViewAll = null;
        target.mRefreshLayout = null;
    }
}
