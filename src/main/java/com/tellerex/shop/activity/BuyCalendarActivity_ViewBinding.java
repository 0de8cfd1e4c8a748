/*
 * Connects BuyCalendarActivity's fields to views looked up by id and forwards taps on the year and
 * month selectors to onViewClicked. The two selector views are also held here so unbind can remove
 * their click listeners after it nulls the activity's fields. unbind may run only once.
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

public class BuyCalendarActivity_ViewBinding implements Unbinder {
  private BuyCalendarActivity target;

  private View viewSelectYear;

  private View viewSelectMonth;

  public BuyCalendarActivity_ViewBinding(BuyCalendarActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCalendarActivity_ViewBinding(final BuyCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.relativeNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'relativeNodata'", RelativeLayout.class);
    // The message names both the field and the handler because this one view backs both.
    view = Utils.findRequiredView(source, R.id.ll_select_year, "field 'llSelectYear' and method 'onViewClicked'");
    target.llSelectYear = Utils.castView(view, R.id.ll_select_year, "field 'llSelectYear'", LinearLayout.class);
    // Held so unbind can detach this view's listener later.
    viewSelectYear = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_month, "field 'llSelectMonth' and method 'onViewClicked'");
    target.llSelectMonth = Utils.castView(view, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    viewSelectMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_year_icon = Utils.findRequiredViewAsType(source, R.id.tv_year_icon, "field 'tv_year_icon'", TextView.class);
    target.tv_month_icon = Utils.findRequiredViewAsType(source, R.id.tv_month_icon, "field 'tv_month_icon'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyCalendarActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.relativeNodata = null;
    target.llSelectYear = null;
    target.llSelectMonth = null;
    target.tv_year_icon = null;
    target.tv_month_icon = null;

    // Removing the listeners drops their reference to the activity, which they hold through
    // target.
    viewSelectYear.setOnClickListener(null);
    viewSelectYear = null;
    viewSelectMonth.setOnClickListener(null);
    viewSelectMonth = null;
  }
}
