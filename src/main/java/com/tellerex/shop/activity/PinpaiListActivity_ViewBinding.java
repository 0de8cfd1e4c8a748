/*
 * Assigns PinpaiListActivity's six bound fields to their views and routes clicks on the
 * empty-state button to onViewClicked. The clickable view is kept in its own field so unbind can
 * remove its listener. Unbind then clears every field, and it may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class PinpaiListActivity_ViewBinding implements Unbinder {
    private PinpaiListActivity target;

    /**
     * Holds on to the clickable view after the fields are nulled, so its listener can still be
     * removed in unbind.
     */
    private View view7f0a09c0;

    public PinpaiListActivity_ViewBinding(PinpaiListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PinpaiListActivity_ViewBinding(final PinpaiListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewGuanZhu = Utils.findRequiredViewAsType(source, R.id.recyclerViewGuanZhu, "field 'recyclerViewGuanZhu'", RecyclerView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
        // The untyped lookup comes first, so the same view can be cast into the field and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_go_guangguang, "field 'tvGoGuangguang' and method 'onViewClicked'");
        target.tvGoGuangguang = Utils.castView(view, R.id.tv_go_guangguang, "field 'tvGoGuangguang'", TextView.class);
        view7f0a09c0 = view;
        // The debouncing listener drops extra clicks that arrive before the previous click's reset
        // runs, so taps in quick succession call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.llContentData = Utils.findRequiredViewAsType(source, R.id.ll_content_data, "field 'llContentData'", LinearLayout.class);
        target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.recyclerViewData, "field 'recyclerViewData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PinpaiListActivity target = this.target;
        // Throws if an earlier call has already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewGuanZhu = null;
        target.tvToolbar = null;
        target.tvGoGuangguang = null;
        target.rlNodata = null;
        target.llContentData = null;
        target.recyclerViewData = null;

        // Removing the listener releases the activity reference that the anonymous listener holds.
        view7f0a09c0.setOnClickListener(null);
        view7f0a09c0 = null;
    }
}
