/*
 * Connects an invoice dialog to the views in its layout and sends their clicks to the dialog's
 * handler methods. The constructor looks up each required view by resource ID, stores it into the
 * matching field on the dialog, and attaches click listeners that call the dialog's methods.
 * unbind() reverses this: it clears every view field on the dialog and detaches every listener. It
 * can run only once per binding, and the dialog's fields are usable only between construction and
 * unbind().
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Each instance binds exactly one dialog; a new instance is needed to bind it again after
 * unbind().
 */
public class InvoiceOpenDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private InvoiceOpenDialog target;

  /**
   * These view fields hold only the views that got click listeners, so unbind() can detach each
   * listener; views that are merely assigned to the dialog need no such handle here.
   */
  private View tvPtInvoiceView;

  private View tvZzsInvoiceView;

  private View tvPtInvoiceCompanyView;

  private View tvPtInvoiceMineView;

  private View tvAddInvoiceView;

  private View rlCompanyRiseView;

  private View rlPersonalRiseView;

  private View tvSpecialCompanyView;

  private View tvSpecialNormalView;

  private View rlSpecialRiseView;

  private View rlChooseAddressView;

  private View imgCloseView;

  private View btnBuyNowView;

  public InvoiceOpenDialog_ViewBinding(InvoiceOpenDialog target) {
    // Searches from the dialog window's decor view, so the dialog must already have its content
    // view set; otherwise every required lookup below fails and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order, and the first missing or mistyped view throws. That leaves
   * the dialog partly bound and no binding object returned, so there is nothing to unbind.
   */
  public InvoiceOpenDialog_ViewBinding(final InvoiceOpenDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the ID is absent under source; the quoted
    // description names the field and method so that error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.tvPtInvoice, "field 'tvPtInvoice' and method 'btnSwitchTabNormal'");
    // castView checks the view's class and throws if it is not a TextView, instead of failing
    // later with a ClassCastException at the point of use.
    target.tvPtInvoice = Utils.castView(view, R.id.tvPtInvoice, "field 'tvPtInvoice'", TextView.class);
    tvPtInvoiceView = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is reset
    // on the main thread. A fast double tap therefore calls btnSwitchTabNormal once, and a tap on
    // a second debounced view in the same burst is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwitchTabNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZzsInvoice, "field 'tvZzsInvoice' and method 'btnSwitchTabSpecial'");
    target.tvZzsInvoice = Utils.castView(view, R.id.tvZzsInvoice, "field 'tvZzsInvoice'", TextView.class);
    tvZzsInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwitchTabSpecial();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; with no listener
    // involved, the view is not kept in this class.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPtInvoiceCompany, "field 'tvPtInvoiceCompany' and method 'btnCompany'");
    target.tvPtInvoiceCompany = Utils.castView(view, R.id.tvPtInvoiceCompany, "field 'tvPtInvoiceCompany'", TextView.class);
    tvPtInvoiceCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPtInvoiceMine, "field 'tvPtInvoiceMine' and method 'btnNormal'");
    target.tvPtInvoiceMine = Utils.castView(view, R.id.tvPtInvoiceMine, "field 'tvPtInvoiceMine'", TextView.class);
    tvPtInvoiceMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNormal();
      }
    });
    target.tv_special_name = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tv_special_name'", TextView.class);
    // The two containers ll_normal and ll_special are bound separately, so the dialog can show or
    // hide each section on its own.
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_special = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'll_special'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_invoice, "field 'tvAddInvoice' and method 'addInvoice'");
    target.tvAddInvoice = Utils.castView(view, R.id.tv_add_invoice, "field 'tvAddInvoice'", TextView.class);
    tvAddInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
    target.ll_company_content = Utils.findRequiredViewAsType(source, R.id.ll_company_content, "field 'll_company_content'", LinearLayout.class);
    // The layout ID rl_company_rise fills the dialog field rl_normal_rise, and its click goes to
    // selectTypeNormal. Renaming either side means editing the ID and the field string separately.
    view = Utils.findRequiredView(source, R.id.rl_company_rise, "field 'rl_normal_rise' and method 'selectTypeNormal'");
    target.rl_normal_rise = Utils.castView(view, R.id.rl_company_rise, "field 'rl_normal_rise'", RelativeLayout.class);
    rlCompanyRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTypeNormal();
      }
    });
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    // Taxpayer ID entry for the normal section is an EditText, so a layout change to a plain
    // TextView would fail the type check here.
    target.editTaxpayerId = Utils.findRequiredViewAsType(source, R.id.edit_taxpayer_id, "field 'editTaxpayerId'", EditText.class);
    target.rl_taxpayer_id = Utils.findRequiredViewAsType(source, R.id.rl_taxpayer_id, "field 'rl_taxpayer_id'", RelativeLayout.class);
    target.ll_personal_content = Utils.findRequiredViewAsType(source, R.id.ll_personal_content, "field 'll_personal_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_rise, "field 'rl_personal_rise' and method 'clickPersonalRise'");
    target.rl_personal_rise = Utils.castView(view, R.id.rl_personal_rise, "field 'rl_personal_rise'", RelativeLayout.class);
    rlPersonalRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonalRise();
      }
    });
    target.tv_personal_title = Utils.findRequiredViewAsType(source, R.id.tv_personal_title, "field 'tv_personal_title'", TextView.class);
    // The special-section entries from here to edit_special_vat_bank_account are all checked as
    // EditText.
    target.ed_taxpayer_spec_id = Utils.findRequiredViewAsType(source, R.id.ed_taxpayer_spec_id, "field 'ed_taxpayer_spec_id'", EditText.class);
    target.ed_special_vat_address = Utils.findRequiredViewAsType(source, R.id.ed_special_vat_address, "field 'ed_special_vat_address'", EditText.class);
    target.edit_special_vat_phone = Utils.findRequiredViewAsType(source, R.id.edit_special_vat_phone, "field 'edit_special_vat_phone'", EditText.class);
    target.edit_special_vat_bank = Utils.findRequiredViewAsType(source, R.id.edit_special_vat_bank, "field 'edit_special_vat_bank'", EditText.class);
    target.edit_special_vat_bank_account = Utils.findRequiredViewAsType(source, R.id.edit_special_vat_bank_account, "field 'edit_special_vat_bank_account'", EditText.class);
    target.edit_receiver_name = Utils.findRequiredViewAsType(source, R.id.edit_receiver_name, "field 'edit_receiver_name'", EditText.class);
    target.edit_receiver_photo = Utils.findRequiredViewAsType(source, R.id.edit_receiver_photo, "field 'edit_receiver_photo'", EditText.class);
    target.tv_receiver_address = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tv_receiver_address'", TextView.class);
    // Despite its name, this field is checked only as TextView. An EditText in the layout still
    // passes, because EditText extends TextView.
    target.edit_receiver_detail_address = Utils.findRequiredViewAsType(source, R.id.edit_receiver_detail_address, "field 'edit_receiver_detail_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSpecialCompany, "field 'tvSpecialCompany' and method 'btnPageSpecial'");
    target.tvSpecialCompany = Utils.castView(view, R.id.tvSpecialCompany, "field 'tvSpecialCompany'", TextView.class);
    tvSpecialCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPageSpecial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecialNormal, "field 'tvSpecialNormal' and method 'btnPageNormal'");
    target.tvSpecialNormal = Utils.castView(view, R.id.tvSpecialNormal, "field 'tvSpecialNormal'", TextView.class);
    tvSpecialNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPageNormal();
      }
    });
    // Special-section type row; it mirrors rl_company_rise but calls selectTypeSpecial instead.
    view = Utils.findRequiredView(source, R.id.rl_special_rise, "field 'rl_special_rise' and method 'selectTypeSpecial'");
    target.rl_special_rise = Utils.castView(view, R.id.rl_special_rise, "field 'rl_special_rise'", RelativeLayout.class);
    rlSpecialRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTypeSpecial();
      }
    });
    target.rl_spec_taxpayer_id = Utils.findRequiredViewAsType(source, R.id.rl_spec_taxpayer_id, "field 'rl_spec_taxpayer_id'", RelativeLayout.class);
    target.rl_vat_address = Utils.findRequiredViewAsType(source, R.id.rl_vat_address, "field 'rl_vat_address'", RelativeLayout.class);
    target.rl_vat_phone = Utils.findRequiredViewAsType(source, R.id.rl_vat_phone, "field 'rl_vat_phone'", RelativeLayout.class);
    target.rl_vat_bank = Utils.findRequiredViewAsType(source, R.id.rl_vat_bank, "field 'rl_vat_bank'", RelativeLayout.class);
    target.rl_vat_bank_account = Utils.findRequiredViewAsType(source, R.id.rl_vat_bank_account, "field 'rl_vat_bank_account'", RelativeLayout.class);
    target.rl_spec_text = Utils.findRequiredViewAsType(source, R.id.rl_spec_text, "field 'rl_spec_text'", RelativeLayout.class);
    target.tv_receiver_text = Utils.findRequiredViewAsType(source, R.id.tv_receiver_text, "field 'tv_receiver_text'", TextView.class);
    target.rl_receiver_name = Utils.findRequiredViewAsType(source, R.id.rl_receiver_name, "field 'rl_receiver_name'", RelativeLayout.class);
    target.rl_receiver_photo = Utils.findRequiredViewAsType(source, R.id.rl_receiver_photo, "field 'rl_receiver_photo'", RelativeLayout.class);
    // The address row is clickable and calls chooseAddress; the address text itself comes from
    // tv_receiver_address bound above.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rl_choose_address' and method 'chooseAddress'");
    target.rl_choose_address = Utils.castView(view, R.id.rl_choose_address, "field 'rl_choose_address'", RelativeLayout.class);
    rlChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    target.rl_receiver_detail_address = Utils.findRequiredViewAsType(source, R.id.rl_receiver_detail_address, "field 'rl_receiver_detail_address'", RelativeLayout.class);
    // Bound only for its click: no dialog field receives this view, so imgCloseView is the only
    // reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    // Like imgClose, the buy button exists here only to route clicks to btn_buy_now; the dialog
    // holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "method 'btn_buy_now'");
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_buy_now();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the dialog's fields are released.
    InvoiceOpenDialog target = this.target;
    // A second unbind() call fails here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so even if a later step threw, a repeat call would still be rejected by
    // the check above.
    this.target = null;

    // Releases every view reference stored on the dialog; after this, dialog code that touches
    // these fields gets null.
    target.tvPtInvoice = null;
    target.tvZzsInvoice = null;
    target.tvNotice = null;
    target.tvPtInvoiceCompany = null;
    target.tvPtInvoiceMine = null;
    target.tv_special_name = null;
    target.ll_normal = null;
    target.ll_special = null;
    target.scrollView = null;
    target.tvAddInvoice = null;
    target.ll_company_content = null;
    target.rl_normal_rise = null;
    target.tv_company_name = null;
    target.editTaxpayerId = null;
    target.rl_taxpayer_id = null;
    target.ll_personal_content = null;
    target.rl_personal_rise = null;
    target.tv_personal_title = null;
    target.ed_taxpayer_spec_id = null;
    target.ed_special_vat_address = null;
    target.edit_special_vat_phone = null;
    target.edit_special_vat_bank = null;
    target.edit_special_vat_bank_account = null;
    target.edit_receiver_name = null;
    target.edit_receiver_photo = null;
    target.tv_receiver_address = null;
    target.edit_receiver_detail_address = null;
    target.tvSpecialCompany = null;
    target.tvSpecialNormal = null;
    target.rl_special_rise = null;
    target.rl_spec_taxpayer_id = null;
    target.rl_vat_address = null;
    target.rl_vat_phone = null;
    target.rl_vat_bank = null;
    target.rl_vat_bank_account = null;
    target.rl_spec_text = null;
    target.tv_receiver_text = null;
    target.rl_receiver_name = null;
    target.rl_receiver_photo = null;
    target.rl_choose_address = null;
    target.rl_receiver_detail_address = null;

    // Each listener is an anonymous class that captures target, so leaving it on the view would
    // keep the dialog reachable through the view tree; removing it breaks that link.
    tvPtInvoiceView.setOnClickListener(null);
    tvPtInvoiceView = null;
    tvZzsInvoiceView.setOnClickListener(null);
    tvZzsInvoiceView = null;
    tvPtInvoiceCompanyView.setOnClickListener(null);
    tvPtInvoiceCompanyView = null;
    tvPtInvoiceMineView.setOnClickListener(null);
    tvPtInvoiceMineView = null;
    tvAddInvoiceView.setOnClickListener(null);
    tvAddInvoiceView = null;
    rlCompanyRiseView.setOnClickListener(null);
    rlCompanyRiseView = null;
    rlPersonalRiseView.setOnClickListener(null);
    rlPersonalRiseView = null;
    tvSpecialCompanyView.setOnClickListener(null);
    tvSpecialCompanyView = null;
    tvSpecialNormalView.setOnClickListener(null);
    tvSpecialNormalView = null;
    rlSpecialRiseView.setOnClickListener(null);
    rlSpecialRiseView = null;
    rlChooseAddressView.setOnClickListener(null);
    rlChooseAddressView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    // Last of the thirteen click views; all of them were set in the constructor, so none of these
    // calls sees a null view.
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
  }
}
