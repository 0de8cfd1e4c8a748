/*
 * Connects InvoiceRiseAddNewActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the company and person radio buttons and the add button to its onViewClicked,
 * which tells them apart by id. The constructor sets every field and listener in one pass. unbind
 * later nulls those fields and removes the listeners, and it can run only once per binding.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceRiseAddNewActivity_ViewBinding implements Unbinder {
  private InvoiceRiseAddNewActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View view7f0a04ce;

  private View view7f0a04d0;

  private View view7f0a008c;

  public InvoiceRiseAddNewActivity_ViewBinding(InvoiceRiseAddNewActivity target) {
    // With no source given, views are looked up under the activity window's decor view, so the
    // layout must be set first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceRiseAddNewActivity_ViewBinding(final InvoiceRiseAddNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the library's error when a required view is
    // missing or of another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", EditText.class);
    // Each clickable view is found once as a plain View, then cast for the field and also kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.radio_company, "field 'radioCompany' and method 'onViewClicked'");
    target.radioCompany = Utils.castView(view, R.id.radio_company, "field 'radioCompany'", RadioButton.class);
    view7f0a04ce = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_person, "field 'radioPerson' and method 'onViewClicked'");
    target.radioPerson = Utils.castView(view, R.id.radio_person, "field 'radioPerson'", RadioButton.class);
    view7f0a04d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTaxpayerId = Utils.findRequiredViewAsType(source, R.id.rlTaxpayerId, "field 'rlTaxpayerId'", RelativeLayout.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.ttPersonTitle = Utils.findRequiredViewAsType(source, R.id.tt_person_title, "field 'ttPersonTitle'", TextView.class);
    target.ttTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tt_taxpayer_id, "field 'ttTaxpayerId'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceRiseAddNewActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvInvoiceTitle = null;
    target.radioCompany = null;
    target.radioPerson = null;
    target.tvTaxpayerId = null;
    target.btnAdd = null;
    target.rlTaxpayerId = null;
    target.recyclerViewSearch = null;
    target.ttPersonTitle = null;
    target.ttTaxpayerId = null;

    // Removing the listeners stops these views from holding the target through the click
    // callbacks.
    view7f0a04ce.setOnClickListener(null);
    view7f0a04ce = null;
    view7f0a04d0.setOnClickListener(null);
    view7f0a04d0 = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
  }
}
