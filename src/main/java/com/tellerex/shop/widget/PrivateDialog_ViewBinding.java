/*
 * Connects PrivateDialog's three text-view fields to views in its window and routes clicks on the
 * two buttons to btnCancel and btnAgree; unbind reverses this. ButterKnife.bind(dialog) reaches it
 * with the dialog's decor view as the search root, so binding must happen after setContentView.
 */
package com.tellerex.shop.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class PrivateDialog_ViewBinding implements Unbinder {
  private PrivateDialog target;

  /**
   * These references are kept so unbind can detach the click listeners after the dialog's fields
   * have been cleared.
   */
  private View tvNoUsedView;
  private View tvAgreeView;

  public PrivateDialog_ViewBinding(PrivateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateDialog_ViewBinding(final PrivateDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field and method in that error.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_used, "field 'tvNoUsed' and method 'btnCancel'");
    target.tvNoUsed = Utils.castView(view, R.id.tv_no_used, "field 'tvNoUsed'", TextView.class);
    tvNoUsedView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call the
    // listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'btnAgree'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAgree();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateDialog target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvNoUsed = null;
    target.tvAgree = null;

    tvNoUsedView.setOnClickListener(null);
    tvNoUsedView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
