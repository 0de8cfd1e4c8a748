/*
 * Binds the views of the invoice-title detail screen to the matching fields of RiseDetailActivity,
 * and sends taps on five of those views to its onViewClicked method. The constructor looks up
 * every id under one root view and assigns the fields. It keeps each view that has a listener so
 * that unbind can remove the listener later. unbind clears all fields and listeners and may run
 * only once per binding; a second call throws.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * 发票抬头详情
 */
public class RiseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null value here also marks this
   * binding as already unbound.
   */
  private RiseDetailActivity target;

  /**
   * The five views that carry click listeners (edit, delete, choose address, save, cancel) are
   * kept so unbind can detach the listeners without searching the layout again.
   */
  private View imgEditClickView;
  private View imgDeleteClickView;
  private View rlChooseAddressClickView;
  private View btnSaveClickView;
  private View btnCancelClickView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView, or every required lookup fails.
   */
  public RiseDetailActivity_ViewBinding(RiseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent under source or the view has the wrong
   * class. The quoted description only names the field in that error message, so the id argument
   * is what actually decides which view is bound.
   */
  public RiseDetailActivity_ViewBinding(final RiseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // Clickable views are looked up once as a plain View and then cast, so the same object fills
    // the typed field, is kept for unbind and gets the listener.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    imgEditClickView = view;
    // All five listeners forward the tapped view itself, so the single onViewClicked in the
    // activity has to tell the buttons apart by the view it receives; the final target is captured
    // here, not read back from the field that unbind nulls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are bound with one typed lookup each; several of these fields are
    // EditText rather than TextView, and the class passed here must match the field's declared
    // type.
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", EditText.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", EditText.class);
    target.tvSpecialVatAddress = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_address, "field 'tvSpecialVatAddress'", EditText.class);
    target.tvSpecialVatPhone = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_phone, "field 'tvSpecialVatPhone'", EditText.class);
    target.tvSpecialVatBank = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank, "field 'tvSpecialVatBank'", EditText.class);
    target.tvSpecialVatBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_special_vat_bank_account, "field 'tvSpecialVatBankAccount'", EditText.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", EditText.class);
    target.tvReceiverPhoto = Utils.findRequiredViewAsType(source, R.id.tv_receiver_photo, "field 'tvReceiverPhoto'", EditText.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChooseAddress' and method 'onViewClicked'");
    target.rlChooseAddress = Utils.castView(view, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    rlChooseAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiverDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_detail_address, "field 'tvReceiverDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", NestedScrollView.class);
    // The tvRed fields do not follow the names of their ids (tvRedOne uses tv_name, tvRedTwo uses
    // tvTax and so on), so check the id, not the field name, when changing the layout.
    target.tvRedOne = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvRedOne'", TextView.class);
    target.tvRedTwo = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvRedTwo'", TextView.class);
    target.tvRedThree = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvRedThree'", TextView.class);
    target.tvRedFour = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvRedFour'", TextView.class);
    target.tvRedFive = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvRedFive'", TextView.class);
    target.tvRedSix = Utils.findRequiredViewAsType(source, R.id.tvAccout, "field 'tvRedSix'", TextView.class);
    target.tvRedSeven = Utils.findRequiredViewAsType(source, R.id.tvRecName, "field 'tvRedSeven'", TextView.class);
    target.tvRedEight = Utils.findRequiredViewAsType(source, R.id.tvRecTel, "field 'tvRedEight'", TextView.class);
    target.tvRedNight = Utils.findRequiredViewAsType(source, R.id.tvRecAddress, "field 'tvRedNight'", TextView.class);
    target.tvRedTen = Utils.findRequiredViewAsType(source, R.id.tvRecAddDetail, "field 'tvRedTen'", TextView.class);
    target.tt_invoice_type = Utils.findRequiredViewAsType(source, R.id.tt_invoice_type, "field 'tt_invoice_type'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    target.rlTel = Utils.findRequiredViewAsType(source, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
    target.rlBankName = Utils.findRequiredViewAsType(source, R.id.rlBankName, "field 'rlBankName'", RelativeLayout.class);
    target.rlBankAccount = Utils.findRequiredViewAsType(source, R.id.rlBankAccount, "field 'rlBankAccount'", RelativeLayout.class);
  }

  /**
   * Copies target into a local and nulls the field before anything else, so a repeated call hits
   * the null check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    RiseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree once the
    // binding is released.
    target.toolBar = null;
    target.imgEdit = null;
    target.imgDelete = null;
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
    target.rlChooseAddress = null;
    target.tvReceiverDetailAddress = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.llButtons = null;
    target.imgRight = null;
    target.scrollView = null;
    target.tvRedOne = null;
    target.tvRedTwo = null;
    target.tvRedThree = null;
    target.tvRedFour = null;
    target.tvRedFive = null;
    target.tvRedSix = null;
    target.tvRedSeven = null;
    target.tvRedEight = null;
    target.tvRedNight = null;
    target.tvRedTen = null;
    target.tt_invoice_type = null;
    target.rlAddress = null;
    target.rlTel = null;
    target.rlBankName = null;
    target.rlBankAccount = null;

    // Listeners are removed because each anonymous listener holds the activity; without this, any
    // view that outlives the binding would still call onViewClicked on it.
    imgEditClickView.setOnClickListener(null);
    imgEditClickView = null;
    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    rlChooseAddressClickView.setOnClickListener(null);
    rlChooseAddressClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
  }
}
