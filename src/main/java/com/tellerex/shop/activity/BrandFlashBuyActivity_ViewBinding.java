/*
 * Finds the toolbar, pager, no-data layout and tab strip of BrandFlashBuyActivity in a root view
 * and assigns them to its fields. It throws if any id is missing or points to a view of the wrong
 * type. unbind nulls those fields and can run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class BrandFlashBuyActivity_ViewBinding implements Unbinder {
  private BrandFlashBuyActivity target;

  @UiThread
  public BrandFlashBuyActivity_ViewBinding(BrandFlashBuyActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandFlashBuyActivity_ViewBinding(BrandFlashBuyActivity target, View source) {
    this.target = target;

    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFlashBuyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these views after this point, since its fields now read as null.
    target.tvToolbar = null;
    target.viewPage = null;
    target.rlNoData = null;
    target.tabLayout = null;
  }
}
