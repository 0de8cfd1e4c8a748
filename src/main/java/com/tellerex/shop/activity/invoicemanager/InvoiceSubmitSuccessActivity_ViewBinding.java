/*
 * Binds the activity's toolbar and completion label from its view tree and sends taps on the label
 * to onViewClicked through a debouncing click listener. unbind nulls both fields, detaches the
 * listener through the separately kept view_tv_compleme reference, and throws if it is called a
 * second time.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of InvoiceSubmitSuccessActivity (missing from the sources, where the other
 * screens have theirs): binds its toolbar and done button and routes the button's clicks to
 * onViewClicked.
 */
public class InvoiceSubmitSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSubmitSuccessActivity target;

  /**
   * Kept because unbind nulls target and the activity's fields but must still reach this view to
   * remove its listener.
   */
  private View view_tv_compleme;

  public InvoiceSubmitSuccessActivity_ViewBinding(InvoiceSubmitSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSubmitSuccessActivity_ViewBinding(final InvoiceSubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // If the id is absent, findRequiredView fails with this description, which names both the
    // field and the handler that rely on the view.
    view = Utils.findRequiredView(source, R.id.tv_compleme, "field 'tvCompleme' and method 'onViewClicked'");
    target.tvCompleme = Utils.castView(view, R.id.tv_compleme, "field 'tvCompleme'", TextView.class);
    view_tv_compleme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops repeat taps until the main thread runs its posted
        // re-enable, so a double tap calls onViewClicked once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSubmitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above instead of clearing fields twice.
    this.target = null;

    target.toolBar = null;
    target.tvCompleme = null;

    view_tv_compleme.setOnClickListener(null);
    view_tv_compleme = null;
  }
}
