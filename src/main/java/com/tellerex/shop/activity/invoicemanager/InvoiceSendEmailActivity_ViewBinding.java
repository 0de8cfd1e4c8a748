/*
 * Connects InvoiceSendEmailActivity's toolBar, tvSend and editEmail fields to views found under a
 * root view. Taps on the send view go to onViewClicked. unbind works only once: it nulls the
 * fields, detaches the listener and drops the target, and a second call throws.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceSendEmailActivity_ViewBinding implements Unbinder {
  private InvoiceSendEmailActivity target;

  /**
   * Keeps the send view so that unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131364503;

  @UiThread
  public InvoiceSendEmailActivity_ViewBinding(InvoiceSendEmailActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceSendEmailActivity_ViewBinding(final InvoiceSendEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131364503 = view;
    // The debouncing wrapper drops a repeat tap that arrives straight after the first, so one tap
    // does not queue two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceSendEmailActivity target = this.target;
    // Nulling target on the first call is what makes this check fail fast on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvSend = null;
    target.editEmail = null;

    view2131364503.setOnClickListener(null);
    view2131364503 = null;
  }
}
