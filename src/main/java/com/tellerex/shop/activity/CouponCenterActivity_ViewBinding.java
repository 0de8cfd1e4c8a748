/*
 * Connects CouponCenterActivity's annotated fields to views in its layout and wires the coupon
 * link's click to onViewClicked. The constructor looks up each required view and casts it; unbind
 * clears those references and detaches the listener. unbind may be called once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  private CouponCenterActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view7f0a047b;

  public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
    // With only an activity, lookups search the window's decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes fail at bind time, not later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.my_discount_coupon, "field 'myDiscountCoupon' and method 'onViewClicked'");
    target.myDiscountCoupon = Utils.castView(view, R.id.my_discount_coupon, "field 'myDiscountCoupon'", TextView.class);
    view7f0a047b = view;
    // The debouncing listener ignores a click that arrives right after another one, which prevents
    // a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabPinpai = Utils.findRequiredViewAsType(source, R.id.tab_pinpai, "field 'tabPinpai'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponCenterActivity target = this.target;
    // A second unbind throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.myDiscountCoupon = null;
    target.tabPinpai = null;
    target.viewPager = null;
    target.rlNodata = null;

    // Detaching the listener drops its reference to the activity.
    view7f0a047b.setOnClickListener(null);
    view7f0a047b = null;
  }
}
