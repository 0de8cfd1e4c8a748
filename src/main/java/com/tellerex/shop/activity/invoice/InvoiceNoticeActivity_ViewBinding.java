/*
 * Assigns InvoiceNoticeActivity's toolbar and a plain view found under a root view, which defaults
 * to the window's decor view. unbind sets both fields to null and throws if it is called a second
 * time.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvoiceNoticeActivity_ViewBinding implements Unbinder {
  private InvoiceNoticeActivity target;

  public InvoiceNoticeActivity_ViewBinding(InvoiceNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceNoticeActivity_ViewBinding(InvoiceNoticeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // No cast is needed because the field is declared as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    InvoiceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.view = null;
  }
}
