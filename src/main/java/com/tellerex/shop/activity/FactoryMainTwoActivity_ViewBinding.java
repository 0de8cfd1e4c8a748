/*
 * Wires the activity's four view fields to views found by id in a source view; the one-argument
 * constructor uses the window's decor view as that source. Each lookup goes through
 * findRequiredViewAsType, which fails when an id is missing or has another type. unbind clears the
 * fields and the stored target.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Description: 厂家品牌馆2
 */
public class FactoryMainTwoActivity_ViewBinding implements Unbinder {
    private FactoryMainTwoActivity target;

    public FactoryMainTwoActivity_ViewBinding(FactoryMainTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FactoryMainTwoActivity_ViewBinding(FactoryMainTwoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        FactoryMainTwoActivity target = this.target;
        // Clearing target on the first call is what lets a repeated unbind be detected and
        // rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.rlNodata = null;
        target.nestedScrollView = null;
    }
}
