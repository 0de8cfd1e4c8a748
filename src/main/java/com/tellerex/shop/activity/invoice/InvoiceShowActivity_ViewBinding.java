/*
 * Wires InvoiceShowActivity's annotated fields to views looked up by ID under a root view, and
 * routes taps on the send button to btnSend. unbind reverses this by nulling those fields and
 * detaching the listener.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class InvoiceShowActivity_ViewBinding implements Unbinder {
  private InvoiceShowActivity target;

  private View viewBtnSend;

  public InvoiceShowActivity_ViewBinding(InvoiceShowActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceShowActivity_ViewBinding(final InvoiceShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the ID is missing or the view has the
    // wrong type.
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'btnSend'");
    viewBtnSend = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
    // send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSend();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceShowActivity target = this.target;
    // A second unbind fails here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfViewPager = null;
    target.edtEmail = null;
    target.rlEmail = null;
    target.toolBar = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
