/*
 * Binds views found under a root view to the fields of InvoiceExchangeActivity, routes clicks on
 * three of them to its onViewClicked handler, and undoes both steps in unbind. The one-argument
 * constructor searches the activity's decor view. The two-argument constructor looks up each id
 * and throws if a required view is missing or has the wrong type. It also keeps the clickable
 * views in its own fields so their listeners can be cleared later. unbind works once; a second
 * call throws.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceExchangeActivity_ViewBinding implements Unbinder {
  private InvoiceExchangeActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's own field has
   * been set to null.
   */
  private View tvPtInvoiceView;

  private View tvZzsInvoiceView;

  private View btnConfirmView;

  public InvoiceExchangeActivity_ViewBinding(InvoiceExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceExchangeActivity_ViewBinding(final InvoiceExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    // The view is looked up once as a plain View and then cast, so the same instance backs both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvPtInvoice, "field 'tvPtInvoice' and method 'onViewClicked'");
    target.tvPtInvoice = Utils.castView(view, R.id.tvPtInvoice, "field 'tvPtInvoice'", TextView.class);
    tvPtInvoiceView = view;
    // DebouncingOnClickListener collapses quick repeated taps, so a burst of clicks reaches
    // onViewClicked as a single call; the clicked view is passed on so the handler can tell the
    // three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZzsInvoice, "field 'tvZzsInvoice' and method 'onViewClicked'");
    target.tvZzsInvoice = Utils.castView(view, R.id.tvZzsInvoice, "field 'tvZzsInvoice'", TextView.class);
    tvZzsInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceExchangeActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvInvoiceType = null;
    target.tvPtInvoice = null;
    target.tvZzsInvoice = null;
    target.tvNotice = null;
    target.container = null;
    target.btnConfirm = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the target activity.
    tvPtInvoiceView.setOnClickListener(null);
    tvPtInvoiceView = null;
    tvZzsInvoiceView.setOnClickListener(null);
    tvZzsInvoiceView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
