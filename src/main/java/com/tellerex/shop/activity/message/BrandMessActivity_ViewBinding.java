/*
 * Connects BrandMessActivity's @BindView fields and its onViewClicked handler to the views in its
 * layout, and undoes all of this in unbind. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the target. The three clickable views are also kept here so
 * that unbind can remove their listeners.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class BrandMessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and this is how a second unbind call is detected.
     */
    private BrandMessActivity target;
    private View view7f0a09c0;
    private View view7f0a02f2;
    private View view7f0a006b;

    @UiThread
    public BrandMessActivity_ViewBinding(BrandMessActivity target) {
        // Uses the window's decor view as the root for lookups, so the content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandMessActivity_ViewBinding(final BrandMessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // description string is used to name the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerViewNotice = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotice, "field 'recyclerViewNotice'", RecyclerView.class);
        target.recyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoupon, "field 'recyclerViewCoupon'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_guangguang, "field 'tvGoGuangguang' and method 'onViewClicked'");
        target.tvGoGuangguang = Utils.castView(view, R.id.tv_go_guangguang, "field 'tvGoGuangguang'", TextView.class);
        view7f0a09c0 = view;
        // The debouncing listener drops rapid repeated clicks and forwards the rest to
        // onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        view7f0a02f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onViewClicked'");
        target.bottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        view7f0a006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandMessActivity target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerViewNotice = null;
        target.recyclerViewCoupon = null;
        target.tvGoGuangguang = null;
        target.rlNodata = null;
        target.mRefreshLayout = null;
        target.imgBrand = null;
        target.tvBrandName = null;
        target.imgSetting = null;
        target.bottomLayout = null;

        // Removing the listeners means the views no longer hold the activity through their click
        // handlers.
        view7f0a09c0.setOnClickListener(null);
        view7f0a09c0 = null;
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a006b.setOnClickListener(null);
        view7f0a006b = null;
    }
}
