/*
 * Connects AddNormalActivity's annotated fields to views in its layout by id and routes
 * confirm-button clicks to onViewClicked through a debouncing listener. The constructor must run
 * after the layout is set, because lookups start from the given root view. unbind reverses the
 * work once: it nulls every bound field and removes the click listener.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class AddNormalActivity_ViewBinding implements Unbinder {
  private AddNormalActivity target;

  private View btnConfirmView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have been
   * called.
   */
  public AddNormalActivity_ViewBinding(AddNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNormalActivity_ViewBinding(final AddNormalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change that drops a view fails here.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", EditText.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", EditText.class);
    target.rlTaxpayer = Utils.findRequiredViewAsType(source, R.id.rl_taxpayer, "field 'rlTaxpayer'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Kept only so unbind can remove the listener later.
    btnConfirmView = view;
    // Quick repeated clicks are filtered here before onViewClicked's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ttPersonTitle = Utils.findRequiredViewAsType(source, R.id.tt_person_title, "field 'ttPersonTitle'", TextView.class);
    target.ttTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tt_taxpayer_id, "field 'ttTaxpayerId'", TextView.class);
    target.ttInvoiceType = Utils.findRequiredViewAsType(source, R.id.tt_invoice_type, "field 'ttInvoiceType'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNormalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvTaxpayerId = null;
    target.rlTaxpayer = null;
    target.btnConfirm = null;
    target.ttPersonTitle = null;
    target.ttTaxpayerId = null;
    target.ttInvoiceType = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // listener.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
