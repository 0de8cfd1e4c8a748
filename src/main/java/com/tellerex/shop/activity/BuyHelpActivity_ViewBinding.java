/*
 * Connects BuyHelpActivity's view fields to views found by id and attaches click listeners to the
 * two image buttons, each forwarding to the activity's onViewClicked. The clickable views are also
 * kept in this object's own fields. That way unbind can remove their listeners after it has nulled
 * the activity's fields.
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

public class BuyHelpActivity_ViewBinding implements Unbinder {
  private BuyHelpActivity target;

  /**
   * Kept separately from the activity's fields so unbind can still reach these views to detach
   * their listeners.
   */
  private View imgMyListView;
  private View imgBuyCalendarView;

  public BuyHelpActivity_ViewBinding(BuyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyHelpActivity_ViewBinding(final BuyHelpActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.relativeNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'relativeNodata'", RelativeLayout.class);
    // The error text names both the field and the click method that depend on this id, so a
    // missing view points to both.
    view = Utils.findRequiredView(source, R.id.img_my_list, "field 'imgMyList' and method 'onViewClicked'");
    target.imgMyList = Utils.castView(view, R.id.img_my_list, "field 'imgMyList'", ImageView.class);
    imgMyListView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked
    // isn't run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy_calendar, "field 'imgBuyCalendar' and method 'onViewClicked'");
    target.imgBuyCalendar = Utils.castView(view, R.id.img_buy_calendar, "field 'imgBuyCalendar'", ImageView.class);
    imgBuyCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyHelpActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.relativeNodata = null;
    target.imgMyList = null;
    target.imgBuyCalendar = null;

    // The listeners are removed so the image views stop calling into the activity after unbinding.
    imgMyListView.setOnClickListener(null);
    imgMyListView = null;
    imgBuyCalendarView.setOnClickListener(null);
    imgBuyCalendarView = null;
  }
}
