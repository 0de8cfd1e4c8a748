/*
 * Connects DiscountSuitActivity's annotated fields to the views in its layout and sends cart-icon
 * clicks to onViewClicked, and unbind reverses both. The one-argument constructor searches from
 * the window's decor view, so it must run after the content view is set.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class DiscountSuitActivity_ViewBinding implements Unbinder {
    private DiscountSuitActivity target;

    /**
     * Holds the cart icon so unbind can remove the click listener attached to it.
     */
    private View view2131362450;

    public DiscountSuitActivity_ViewBinding(DiscountSuitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountSuitActivity_ViewBinding(final DiscountSuitActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found or the view has a different type; the string names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
        target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
        view2131362450 = view;
        // The debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DiscountSuitActivity target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.imgCart = null;
        target.relativeLayout = null;

        view2131362450.setOnClickListener(null);
        view2131362450 = null;
    }
}
