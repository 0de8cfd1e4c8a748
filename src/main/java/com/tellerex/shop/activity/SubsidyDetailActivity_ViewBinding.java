/*
 * Wires views from the SubsidyDetailActivity layout into that activity's fields and sends taps on
 * tv_go_tx to its no-argument onClick. The constructor looks up each view by id under the given
 * root view. Utils fails if a required view is missing or has the wrong type. unbind later nulls
 * those fields and removes the click listener, and it may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SubsidyDetailActivity_ViewBinding implements Unbinder {
  private SubsidyDetailActivity target;

  /**
   * Holds the clickable view so unbind can still remove its listener after target.tvGoTx has been
   * set to null.
   */
  private View tvGoTxClickView;

  public SubsidyDetailActivity_ViewBinding(SubsidyDetailActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubsidyDetailActivity_ViewBinding(final SubsidyDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tvOrderMount = Utils.findRequiredViewAsType(source, R.id.tv_order_mount, "field 'tvOrderMount'", TextView.class);
    // The view is found once as a plain View and then used both as the typed field and as the
    // click target. The description string names both uses so the error message covers them.
    View view = Utils.findRequiredView(source, R.id.tv_go_tx, "field 'tvGoTx' and method 'onClick'");
    target.tvGoTx = Utils.castView(view, R.id.tv_go_tx, "field 'tvGoTx'", TextView.class);
    tvGoTxClickView = view;
    // DebouncingOnClickListener ignores a tap that arrives before its reset is posted to the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlOrderSn = Utils.findRequiredViewAsType(source, R.id.rl_order_sn, "field 'rlOrderSn'", RelativeLayout.class);
    target.rlOrderAmount = Utils.findRequiredViewAsType(source, R.id.rl_order_amount, "field 'rlOrderAmount'", RelativeLayout.class);
    target.rlSendType = Utils.findRequiredViewAsType(source, R.id.rl_send_type, "field 'rlSendType'", RelativeLayout.class);
    target.tv_send_type = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tv_send_type'", TextView.class);
    target.tv_money_type = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tv_money_type'", TextView.class);
  }

  @Override
  public void unbind() {
    SubsidyDetailActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of touching a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTime = null;
    target.tvOrderSn = null;
    target.tv_money = null;
    target.tvOrderMount = null;
    target.tvGoTx = null;
    target.rlOrderSn = null;
    target.rlOrderAmount = null;
    target.rlSendType = null;
    target.tv_send_type = null;
    target.tv_money_type = null;

    // Uses the saved view because target.tvGoTx was just set to null.
    tvGoTxClickView.setOnClickListener(null);
    tvGoTxClickView = null;
  }
}
