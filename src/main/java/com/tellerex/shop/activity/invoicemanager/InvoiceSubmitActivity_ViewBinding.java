/*
 * Connects InvoiceSubmitActivity's annotated fields to views found under a root view and sends
 * clicks on the address block, address tip, submit button and title row to its onViewClicked. The
 * constructor looks up every view with the Utils lookups, which fail fast when an id is missing or
 * has the wrong type. It keeps the four clickable views so that unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InvoiceSubmitActivity target;

  /**
   * The four click targets are kept because unbind must remove their listeners, and rl_title has
   * no field on the activity.
   */
  private View addressContentView;

  private View addressTipView;

  private View submitView;

  private View titleView;

  public InvoiceSubmitActivity_ViewBinding(InvoiceSubmitActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup, so
    // setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSubmitActivity_ViewBinding(final InvoiceSubmitActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the view is missing or is of
    // another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_invoice_type, "field 'spinnerType'", Spinner.class);
    target.rlInvoiceType = Utils.findRequiredViewAsType(source, R.id.rl_invoice_type, "field 'rlInvoiceType'", RelativeLayout.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
    target.tvSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank, "field 'tvSpecialVatBank'", TextView.class);
    target.tvSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank_account, "field 'tvSpecialVatBankAccount'", TextView.class);
    target.tvSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_address, "field 'tvSpecialVatAddress'", TextView.class);
    target.tvSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_phone, "field 'tvSpecialVatPhone'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.rlAddressBig = Utils.findRequiredViewAsType(source, R.id.rl_address_big, "field 'rlAddressBig'", RelativeLayout.class);
    // For views that are both fields and click targets, the view is looked up once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_address_content, "field 'llAddressContent' and method 'onViewClicked'");
    target.llAddressContent = Utils.castView(view, R.id.ll_address_content, "field 'llAddressContent'", LinearLayout.class);
    addressContentView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_tip, "field 'tvAddressTip' and method 'onViewClicked'");
    target.tvAddressTip = Utils.castView(view, R.id.tv_address_tip, "field 'tvAddressTip'", TextView.class);
    addressTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTaxpayerId = Utils.findRequiredViewAsType(source, R.id.rl_taxpayer_id, "field 'rlTaxpayerId'", RelativeLayout.class);
    target.rlSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.rl_special_vat_bank, "field 'rlSpecialVatBank'", RelativeLayout.class);
    target.rlSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.rl_special_vat_bank_account, "field 'rlSpecialVatBankAccount'", RelativeLayout.class);
    target.rlSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.rl_special_vat_address, "field 'rlSpecialVatAddress'", RelativeLayout.class);
    target.rlSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.rl_special_vat_phone, "field 'rlSpecialVatPhone'", RelativeLayout.class);
    target.ll_special_invoice = Utils.findRequiredViewAsType(source, R.id.ll_special_invoice, "field 'll_special_invoice'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_money_tip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tv_money_tip'", TextView.class);
    target.editValue = Utils.findRequiredViewAsType(source, R.id.edit_value, "field 'editValue'", TextView.class);
    // rl_title is looked up only to attach its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSubmitActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.view = null;
    target.tvMoney = null;
    target.tvInvoiceTitle = null;
    target.spinnerType = null;
    target.rlInvoiceType = null;
    target.tvTaxpayerId = null;
    target.tvSpecialVatBank = null;
    target.tvSpecialVatBankAccount = null;
    target.tvSpecialVatAddress = null;
    target.tvSpecialVatPhone = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.rlAddressBig = null;
    target.llAddressContent = null;
    target.tvAddressTip = null;
    target.btnSubmit = null;
    target.rlTaxpayerId = null;
    target.rlSpecialVatBank = null;
    target.rlSpecialVatBankAccount = null;
    target.rlSpecialVatAddress = null;
    target.rlSpecialVatPhone = null;
    target.ll_special_invoice = null;
    target.tv_tip = null;
    target.tv_money_tip = null;
    target.editValue = null;

    // The listeners are cleared through the stored views because the activity's fields were
    // already set to null above.
    addressContentView.setOnClickListener(null);
    addressContentView = null;
    addressTipView.setOnClickListener(null);
    addressTipView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
