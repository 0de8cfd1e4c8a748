/*
 * Looks up the dialog's two buttons and list in a view tree, stores them in the dialog's fields
 * and attaches click handlers that call the dialog's methods; unbind undoes all of it once. Each
 * lookup throws if its id is absent, so the layout must contain all three views.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of OrderLimitDialog (missing from the sources, where the other dialogs have
 * theirs): binds its list and buttons and routes the buttons' clicks to btn_buy_now and btnCancel.
 */
public class OrderLimitDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; that null is what makes a second unbind throw.
   */
  private OrderLimitDialog target;

  /**
   * Kept apart from the dialog's field so unbind can still reach the view to drop its listener.
   */
  private View view_btn_buy_now;

  private View view_btn_back_update;

  public OrderLimitDialog_ViewBinding(OrderLimitDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderLimitDialog_ViewBinding(final OrderLimitDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btn_buy_now' and method 'btn_buy_now'");
    target.btn_buy_now = Utils.castView(view, R.id.btn_buy_now, "field 'btn_buy_now'", Button.class);
    view_btn_buy_now = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_buy_now();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_update, "field 'btn_back_update' and method 'btnCancel'");
    target.btn_back_update = Utils.castView(view, R.id.btn_back_update, "field 'btn_back_update'", Button.class);
    view_btn_back_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    OrderLimitDialog target = this.target;
    // A second unbind fails loudly instead of touching views it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_buy_now = null;
    target.recyclerView = null;
    target.btn_back_update = null;

    // The anonymous listeners hold the dialog, so clearing them stops the views from keeping it
    // alive.
    view_btn_buy_now.setOnClickListener(null);
    view_btn_buy_now = null;
    view_btn_back_update.setOnClickListener(null);
    view_btn_back_update = null;
  }
}
