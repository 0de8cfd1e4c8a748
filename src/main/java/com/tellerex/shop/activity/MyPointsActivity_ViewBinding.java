/*
 * Binds MyPointsActivity's fields to its layout and sends clicks from four views to its
 * onViewClicked(View). Six fields are filled by lookup and cast. The two layout items that have
 * click handling but no field get only a listener, kept in a private View so unbind can remove it.
 * unbind may run only once: it nulls the fields, detaches all four listeners, and throws if called
 * again.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  private View tvPointDescView;
  private View tvGoGetPointsView;
  /**
   * ll_ji_mall and ll_fl_center are stored only here, because the activity declares no field for
   * them.
   */
  private View llJiMallView;
  private View llFlCenterView;

  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Looks views up under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_point_desc, "field 'tvPointDesc' and method 'onViewClicked'");
    target.tvPointDesc = Utils.castView(view, R.id.tv_point_desc, "field 'tvPointDesc'", TextView.class);
    tvPointDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_get_points, "field 'tvGoGetPoints' and method 'onViewClicked'");
    target.tvGoGetPoints = Utils.castView(view, R.id.tv_go_get_points, "field 'tvGoGetPoints'", TextView.class);
    tvGoGetPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPointsNum = Utils.findRequiredViewAsType(source, R.id.tv_points_num, "field 'tvPointsNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The message names only the method because no field is bound here; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ll_ji_mall, "method 'onViewClicked'");
    llJiMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fl_center, "method 'onViewClicked'");
    llFlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPointsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPointDesc = null;
    target.tvGoGetPoints = null;
    target.tvPointsNum = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners capture the activity, so detaching them lets it be released even if the views
    // live longer.
    tvPointDescView.setOnClickListener(null);
    tvPointDescView = null;
    tvGoGetPointsView.setOnClickListener(null);
    tvGoGetPointsView = null;
    llJiMallView.setOnClickListener(null);
    llJiMallView = null;
    llFlCenterView.setOnClickListener(null);
    llFlCenterView = null;
  }
}
