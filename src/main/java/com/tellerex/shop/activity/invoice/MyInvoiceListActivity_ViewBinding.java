/*
 * Wires MyInvoiceListActivity's toolbar, divider view, tab layout, pager and text button to views
 * found by ID under a root view, and sends taps on tvKaiPiao to onViewClicked. unbind nulls each
 * of those fields and detaches the listener, and it may run only once.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class MyInvoiceListActivity_ViewBinding implements Unbinder {
  private MyInvoiceListActivity target;

  private View viewTvKaiPiao;

  public MyInvoiceListActivity_ViewBinding(MyInvoiceListActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyInvoiceListActivity_ViewBinding(final MyInvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler, and the message names both if the ID
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_kai_piao, "field 'tvKaiPiao' and method 'onViewClicked'");
    // castView throws when the view found is not a TextView.
    target.tvKaiPiao = Utils.castView(view, R.id.tv_kai_piao, "field 'tvKaiPiao'", TextView.class);
    viewTvKaiPiao = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens one notice screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyInvoiceListActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvKaiPiao = null;

    // Clearing the listener drops the button's reference to the activity.
    viewTvKaiPiao.setOnClickListener(null);
    viewTvKaiPiao = null;
  }
}
