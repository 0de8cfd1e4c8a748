/*
 * Binds an InvoiceAddActivity to the views of its layout, following ButterKnife's Unbinder
 * contract. The constructor finds, casts and stores seven views, three of which (the two tabs and
 * the confirm button) get debouncing listeners that forward the tapped view to onViewClicked.
 * unbind clears those fields and listeners once. A repeat call throws.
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

public class InvoiceAddActivity_ViewBinding implements Unbinder {
  private InvoiceAddActivity target;

  /**
   * Own handles on the clickable views, needed because unbind nulls the activity's fields before
   * it detaches the listeners.
   */
  private View tvPtInvoiceClick;

  private View tvZzsInvoiceClick;

  private View btnConfirmClick;

  public InvoiceAddActivity_ViewBinding(InvoiceAddActivity target) {
    // Searches from the window's decor view, so setContentView must come first, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAddActivity_ViewBinding(final InvoiceAddActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    View view;
    // Throws IllegalStateException, naming both the field and the method, if the id is missing or
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvPtInvoice, "field 'tvPtInvoice' and method 'onViewClicked'");
    target.tvPtInvoice = Utils.castView(view, R.id.tvPtInvoice, "field 'tvPtInvoice'", TextView.class);
    tvPtInvoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, and the activity's switch on its id picks the
        // tab or the confirm action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZzsInvoice, "field 'tvZzsInvoice' and method 'onViewClicked'");
    target.tvZzsInvoice = Utils.castView(view, R.id.tvZzsInvoice, "field 'tvZzsInvoice'", TextView.class);
    tvZzsInvoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceAddActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvInvoiceType = null;
    target.tvPtInvoice = null;
    target.tvZzsInvoice = null;
    target.tvNotice = null;
    target.container = null;
    target.btnConfirm = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    tvPtInvoiceClick.setOnClickListener(null);
    tvPtInvoiceClick = null;
    tvZzsInvoiceClick.setOnClickListener(null);
    tvZzsInvoiceClick = null;
    btnConfirmClick.setOnClickListener(null);
    btnConfirmClick = null;
  }
}
