/*
 * Binds MyyueActivity's views from a root view into the activity's fields and routes clicks on
 * three layout regions to its rlCharge, rlYe and rlUse methods. The constructor does every lookup
 * and wires every listener in one pass, keeping the three clickable views in private fields.
 * Unbind reverses this by nulling the activity's fields and detaching those listeners, and it may
 * run only once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MyyueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MyyueActivity target;

  /**
   * Held so unbind can remove the click listener; the activity's own rlCharge field is cleared
   * separately.
   */
  private View rlChargeView;

  /**
   * rlYe and rlUse are bound only as click targets, with no activity field, so these references
   * are the only handle unbind has on those views.
   */
  private View rlYeView;

  private View rlUseView;

  /**
   * Searches the window's decor view, so the activity must already have set its content view or
   * the required lookups throw.
   */
  @UiThread
  public MyyueActivity_ViewBinding(MyyueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyyueActivity_ViewBinding(final MyyueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type.
    target.textSign1 = Utils.findRequiredViewAsType(source, R.id.text_sign_1, "field 'textSign1'", TextView.class);
    target.canUseMoney = Utils.findRequiredViewAsType(source, R.id.can_use_money, "field 'canUseMoney'", TextView.class);
    target.textDaifafangSign = Utils.findRequiredViewAsType(source, R.id.text_daifafang_sign, "field 'textDaifafangSign'", TextView.class);
    target.textDaifafang = Utils.findRequiredViewAsType(source, R.id.text_daifafang, "field 'textDaifafang'", TextView.class);
    target.textYishiyongSign = Utils.findRequiredViewAsType(source, R.id.text_yishiyong_sign, "field 'textYishiyongSign'", TextView.class);
    target.textYishiyong = Utils.findRequiredViewAsType(source, R.id.text_yishiyong, "field 'textYishiyong'", TextView.class);
    // rlCharge is both a field and a click target, so the view is found once, cast to
    // RelativeLayout for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rlCharge, "field 'rlCharge' and method 'rlCharge'");
    target.rlCharge = Utils.castView(view, R.id.rlCharge, "field 'rlCharge'", RelativeLayout.class);
    rlChargeView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable step, so a quick double tap calls rlCharge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCharge();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlYe, "method 'rlYe'");
    rlYeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlYe();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUse, "method 'rlUse'");
    rlUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlUse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyyueActivity target = this.target;
    // Target is nulled before anything else is cleared, so a repeated call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSign1 = null;
    target.canUseMoney = null;
    target.textDaifafangSign = null;
    target.textDaifafang = null;
    target.textYishiyongSign = null;
    target.textYishiyong = null;
    target.rlCharge = null;
    target.toolBar = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from
    // reaching it after unbind.
    rlChargeView.setOnClickListener(null);
    rlChargeView = null;
    rlYeView.setOnClickListener(null);
    rlYeView = null;
    rlUseView.setOnClickListener(null);
    rlUseView = null;
  }
}
