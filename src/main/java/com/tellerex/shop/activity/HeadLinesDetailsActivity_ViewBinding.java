/*
 * Connects HeadLinesDetailsActivity's toolbar, title, answer and goods-label fields to their views
 * by id. Taps on the goods label are routed to onViewClicked through a debouncing listener. Unbind
 * clears the fields and detaches that listener.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HeadLinesDetailsActivity_ViewBinding implements Unbinder {
  private HeadLinesDetailsActivity target;

  /**
   * Keeps the goods-label view separately so unbind can remove its listener after the target's
   * field is nulled.
   */
  private View view7f0a027e;

  public HeadLinesDetailsActivity_ViewBinding(HeadLinesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeadLinesDetailsActivity_ViewBinding(final HeadLinesDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    // The description names both the field and the click method so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.img_add_cart, "field 'tvContentGoods' and method 'onViewClicked'");
    target.tvContentGoods = Utils.castView(view, R.id.img_add_cart, "field 'tvContentGoods'", TextView.class);
    view7f0a027e = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not open
    // two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HeadLinesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvAnswer = null;
    target.tvContentGoods = null;

    // Detaching the listener drops the view's reference to the target activity.
    view7f0a027e.setOnClickListener(null);
    view7f0a027e = null;
  }
}
