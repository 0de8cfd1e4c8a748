/*
 * Wires a fragment's views to its fields and handlers in the constructor, then undoes that wiring
 * in unbind. Each required view is looked up in the source view, cast and stored on the target
 * fragment. Clicks go through debouncing listeners to the fragment's handler methods, and the
 * check box forwards its checked state. The views that carry listeners are kept here so unbind can
 * detach them after it has cleared the fragment's fields.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private InvoiceFragment target;

  /**
   * Views kept only so unbind can remove their listeners; btn_out and imgNotice have no matching
   * field on the fragment.
   */
  private View tvPtInvoiceView;
  private View tvZzsInvoiceView;
  private View cbIsNeedView;
  private View btnConfirmView;
  private View btnOutView;
  private View imgNoticeView;

  /**
   * A missing view id fails here rather than later, and the description string names the field or
   * method in that error. No lookup depends on an earlier one, so their order carries no meaning.
   */
  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvPtInvoice, "field 'tvPtInvoice' and method 'tvPtInvoice'");
    target.tvPtInvoice = Utils.castView(view, R.id.tvPtInvoice, "field 'tvPtInvoice'", TextView.class);
    tvPtInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvPtInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZzsInvoice, "field 'tvZzsInvoice' and method 'tvZzsInvoice'");
    target.tvZzsInvoice = Utils.castView(view, R.id.tvZzsInvoice, "field 'tvZzsInvoice'", TextView.class);
    tvZzsInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvZzsInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbIsNeed, "field 'cbIsNeed' and method 'cbIsNeed'");
    target.cbIsNeed = Utils.castView(view, R.id.cbIsNeed, "field 'cbIsNeed'", CheckBox.class);
    // The check box gets a checked-change listener instead of a click listener, so target.cbIsNeed
    // receives the new state on every change, including changes made in code through setChecked.
    cbIsNeedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.cbIsNeed(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirm();
      }
    });
    // These four views are only assigned to fields; they get no listener and so are not kept in
    // this binder.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rlState, "field 'rlState'", RelativeLayout.class);
    target.rlNoNeed = Utils.findRequiredViewAsType(source, R.id.rlNoNeed, "field 'rlNoNeed'", RelativeLayout.class);
    // Listener-only binding: the view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'btn_out'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_out();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNotice, "method 'imgNotice'");
    imgNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgNotice();
      }
    });
  }

  /**
   * Must be called at most once; the fragment reference is cleared first, so a second call throws
   * instead of touching the views again.
   */
  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPtInvoice = null;
    target.tvZzsInvoice = null;
    target.cbIsNeed = null;
    target.btnConfirm = null;
    target.tvOrder = null;
    target.tvFee = null;
    target.rlState = null;
    target.rlNoNeed = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the fragment.
    tvPtInvoiceView.setOnClickListener(null);
    tvPtInvoiceView = null;
    tvZzsInvoiceView.setOnClickListener(null);
    tvZzsInvoiceView = null;
    ((CompoundButton) cbIsNeedView).setOnCheckedChangeListener(null);
    cbIsNeedView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    imgNoticeView.setOnClickListener(null);
    imgNoticeView = null;
  }
}
