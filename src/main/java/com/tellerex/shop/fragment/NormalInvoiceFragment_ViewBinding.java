/*
 * Looks up every view the invoice fragment needs in the inflated source view and stores it in the
 * fragment's fields, and hooks four text views to the fragment's click handlers. The constructor
 * must run after the layout is inflated. unbind clears the same fields and listeners exactly once,
 * and the binding cannot be reused afterwards.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Binds the fragment's views by id and routes their clicks to its methods. Some field names differ
 * from their ids: rlPersonRise uses rl3 and rlCompamyRise uses rl.
 */
public class NormalInvoiceFragment_ViewBinding implements Unbinder {
  private NormalInvoiceFragment target;

  /**
   * Each of the four click views is kept only so unbind can detach its listener; the fragment's
   * own fields are nulled separately.
   */
  private View mineClickView;

  private View companyClickView;

  private View chooseRiseClickView;

  private View choosePersonRiseClickView;

  /**
   * A missing id or a view of the wrong class makes Utils throw while binding, so the layout
   * passed as source must contain every id used here.
   */
  public NormalInvoiceFragment_ViewBinding(final NormalInvoiceFragment target, View source) {
    this.target = target;

    // Field names and ids differ here as well: tvRedTitleName reads tvTitleName and tvRedTax reads
    // tvTax.
    target.tvRedTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvRedTitleName'", TextView.class);
    target.tvRedTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvRedTax'", TextView.class);
    target.tvTitleName3 = Utils.findRequiredViewAsType(source, R.id.tvTitleName3, "field 'tvTitleName3'", TextView.class);
    View view;
    // Each clickable view is looked up once as a plain View, so one instance serves as the field,
    // the listener owner and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvPtInvoiceMine, "field 'tvPtInvoiceMine' and method 'tvPtInvoiceMine'");
    target.tvPtInvoiceMine = Utils.castView(view, R.id.tvPtInvoiceMine, "field 'tvPtInvoiceMine'", TextView.class);
    mineClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPtInvoiceMine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPtInvoiceCompany, "field 'tvPtInvoiceCompany' and method 'tvPtInvoiceCompany'");
    target.tvPtInvoiceCompany = Utils.castView(view, R.id.tvPtInvoiceCompany, "field 'tvPtInvoiceCompany'", TextView.class);
    companyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPtInvoiceCompany();
      }
    });
    target.rlTax = Utils.findRequiredViewAsType(source, R.id.rlTax, "field 'rlTax'", RelativeLayout.class);
    target.rlPersonRise = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rlPersonRise'", RelativeLayout.class);
    target.rlCompamyRise = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rlCompamyRise'", RelativeLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtTax = Utils.findRequiredViewAsType(source, R.id.edtTax, "field 'edtTax'", EditText.class);
    target.edtTitlePerson = Utils.findRequiredViewAsType(source, R.id.edtTitlePerson, "field 'edtTitlePerson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_rise, "field 'tvChooseRise' and method 'tvChooseRise'");
    target.tvChooseRise = Utils.castView(view, R.id.tv_choose_rise, "field 'tvChooseRise'", TextView.class);
    chooseRiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChooseRise();
      }
    });
    // The field is named choosePersonRise, but the click goes to tvChoosePersonRise.
    view = Utils.findRequiredView(source, R.id.tv_choose_person_rise, "field 'choosePersonRise' and method 'tvChoosePersonRise'");
    target.choosePersonRise = Utils.castView(view, R.id.tv_choose_person_rise, "field 'choosePersonRise'", TextView.class);
    choosePersonRiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChoosePersonRise();
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NormalInvoiceFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must call it only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedTitleName = null;
    target.tvRedTax = null;
    target.tvTitleName3 = null;
    target.tvPtInvoiceMine = null;
    target.tvPtInvoiceCompany = null;
    target.rlTax = null;
    target.rlPersonRise = null;
    target.rlCompamyRise = null;
    target.edtTitle = null;
    target.edtTax = null;
    target.edtTitlePerson = null;
    target.tvChooseRise = null;
    target.choosePersonRise = null;
    target.mContainer = null;

    // Listeners are removed through the stored views rather than the fragment fields, which are
    // already null at this point.
    mineClickView.setOnClickListener(null);
    mineClickView = null;
    companyClickView.setOnClickListener(null);
    companyClickView = null;
    chooseRiseClickView.setOnClickListener(null);
    chooseRiseClickView = null;
    choosePersonRiseClickView.setOnClickListener(null);
    choosePersonRiseClickView = null;
  }
}
