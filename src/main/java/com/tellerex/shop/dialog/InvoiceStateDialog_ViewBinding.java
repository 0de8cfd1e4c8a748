/*
 * Connects InvoiceStateDialog's view fields and click handlers to its layout, and undoes that on
 * unbind. The constructor looks up each required view by id, assigns the six view fields and
 * attaches debounced click listeners that call btnSend, btn_out and btnConfirm. unbind nulls the
 * fields and detaches the listeners again.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceStateDialog_ViewBinding implements Unbinder {
  private InvoiceStateDialog target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View btnSendView;
  private View btnOutView;
  private View btnConfirmView;

  public InvoiceStateDialog_ViewBinding(InvoiceStateDialog target) {
    // With no source view, the dialog's window decor view is the root searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceStateDialog_ViewBinding(final InvoiceStateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name only appears in that error message.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'btnSend'");
    btnSendView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // keeps a double tap from sending the invoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'btn_out'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_out();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'btnConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceStateDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvOrder = null;
    target.tvType = null;
    target.tvTitle = null;
    target.rlEmail = null;
    target.edtEmail = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
