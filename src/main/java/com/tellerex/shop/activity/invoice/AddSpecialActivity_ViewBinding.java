/*
 * Binds an AddSpecialActivity to the views of its layout and routes its clicks, following
 * ButterKnife's Unbinder contract. The constructor finds each required view by id, casts it and
 * stores it in the activity's fields. It sends taps on the confirm button and on the two
 * receiver-address views to the activity's one onViewClicked method. It keeps its own handles on
 * those three clickable views so that unbind can detach their listeners. unbind clears every field
 * the constructor set, and a second call throws.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class AddSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks this binding as already
   * released.
   */
  private AddSpecialActivity target;

  /**
   * The three handles below hold the clickable views apart from the activity's fields, because
   * unbind nulls those fields before it removes the listeners.
   */
  private View btnConfirmClick;

  private View rlReceiverAddressNoClick;

  private View llHaveAddressClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public AddSpecialActivity_ViewBinding(AddSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpecialActivity_ViewBinding(final AddSpecialActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the given description, if the id
    // is missing from the layout or the view has another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", EditText.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", EditText.class);
    target.tvSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_address, "field 'tvSpecialVatAddress'", EditText.class);
    target.tvSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_phone, "field 'tvSpecialVatPhone'", EditText.class);
    target.tvSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank, "field 'tvSpecialVatBank'", EditText.class);
    target.tvSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank_account, "field 'tvSpecialVatBankAccount'", EditText.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoto = Utils.findRequiredViewAsType(source, R.id.tv_receiver_photo, "field 'tvReceiverPhoto'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvReceiverDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_detail_address, "field 'tvReceiverDetailAddress'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, so the same object both fills the field and
    // gets the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmClick = view;
    // A debouncing listener drops taps that come before it re-enables itself on the main thread,
    // so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so one handler can serve all three clickable views by
        // checking its id.
        target.onViewClicked(p0);
      }
    });
    target.ttInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tt_invoice_title, "field 'ttInvoiceTitle'", TextView.class);
    target.ttTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tt_taxpayer_id, "field 'ttTaxpayerId'", TextView.class);
    target.ttSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.tt_special_vat_address, "field 'ttSpecialVatAddress'", TextView.class);
    target.ttSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.tt_special_vat_phone, "field 'ttSpecialVatPhone'", TextView.class);
    target.ttSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.tt_special_vat_bank, "field 'ttSpecialVatBank'", TextView.class);
    target.ttSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.tt_special_vat_bank_account, "field 'ttSpecialVatBankAccount'", TextView.class);
    target.ttReceiverName = Utils.findRequiredViewAsType(source, R.id.tt_receiver_name, "field 'ttReceiverName'", TextView.class);
    target.ttReceiverPhoto = Utils.findRequiredViewAsType(source, R.id.tt_receiver_photo, "field 'ttReceiverPhoto'", TextView.class);
    target.ttReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tt_receiver_address, "field 'ttReceiverAddress'", TextView.class);
    target.ttReceiverDetailAddress = Utils.findRequiredViewAsType(source, R.id.tt_receiver_detail_address, "field 'ttReceiverDetailAddress'", TextView.class);
    target.ttInvoiceType = Utils.findRequiredViewAsType(source, R.id.tt_invoice_type, "field 'ttInvoiceType'", TextView.class);
    // The second clickable view goes through the same find, cast, store and listen sequence as the
    // confirm button.
    view = Utils.findRequiredView(source, R.id.rl_receiver_address_no, "field 'rl_receiver_address_no' and method 'onViewClicked'");
    target.rl_receiver_address_no = Utils.castView(view, R.id.rl_receiver_address_no, "field 'rl_receiver_address_no'", RelativeLayout.class);
    rlReceiverAddressNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have_address, "field 'll_have_address' and method 'onViewClicked'");
    target.ll_have_address = Utils.castView(view, R.id.ll_have_address, "field 'll_have_address'", LinearLayout.class);
    llHaveAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAdress = Utils.findRequiredViewAsType(source, R.id.rlAdress, "field 'rlAdress'", RelativeLayout.class);
    target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
    target.rlBankName = Utils.findRequiredViewAsType(source, R.id.rlBankName, "field 'rlBankName'", RelativeLayout.class);
    target.rlBankAccount = Utils.findRequiredViewAsType(source, R.id.rlBankAccount, "field 'rlBankAccount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddSpecialActivity target = this.target;
    // Guards against a double release: the first call nulls target, so a repeat call fails here
    // instead of dereferencing cleared handles.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view tree, so views are not
    // used after release.
    target.toolBar = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvTaxpayerId = null;
    target.tvSpecialVatAddress = null;
    target.tvSpecialVatPhone = null;
    target.tvSpecialVatBank = null;
    target.tvSpecialVatBankAccount = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoto = null;
    target.tvReceiverAddress = null;
    target.tvReceiverDetailAddress = null;
    target.btnConfirm = null;
    target.ttInvoiceTitle = null;
    target.ttTaxpayerId = null;
    target.ttSpecialVatAddress = null;
    target.ttSpecialVatPhone = null;
    target.ttSpecialVatBank = null;
    target.ttSpecialVatBankAccount = null;
    target.ttReceiverName = null;
    target.ttReceiverPhoto = null;
    target.ttReceiverAddress = null;
    target.ttReceiverDetailAddress = null;
    target.ttInvoiceType = null;
    target.rl_receiver_address_no = null;
    target.ll_have_address = null;
    target.rlAdress = null;
    target.rlTel = null;
    target.rlBankName = null;
    target.rlBankAccount = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views.
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
    rlReceiverAddressNoClick.setOnClickListener(null);
    rlReceiverAddressNoClick = null;
    llHaveAddressClick.setOnClickListener(null);
    llHaveAddressClick = null;
  }
}
