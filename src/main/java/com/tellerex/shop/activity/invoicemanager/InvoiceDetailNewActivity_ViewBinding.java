/*
 * Connects InvoiceDetailNewActivity's annotated fields to the views in its layout, and routes four
 * views' clicks to onViewClicked. The constructor looks up each id under the given root view,
 * stores it in the activity's field and keeps the four clickable views so their listeners can be
 * removed later. unbind reverses all of this once; a second call throws.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class InvoiceDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private InvoiceDetailNewActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View copyLinkView;
  private View saveLocalView;
  private View sendPhoneView;
  private View sendEmailView;

  public InvoiceDetailNewActivity_ViewBinding(InvoiceDetailNewActivity target) {
    // Uses the window's decor view as the root, so any id in the whole activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailNewActivity_ViewBinding(final InvoiceDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has a different type, rather than leaving the field null.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
    target.rl_invoice_sn = Utils.findRequiredViewAsType(source, R.id.rl_invoice_sn, "field 'rl_invoice_sn'", RelativeLayout.class);
    target.ll_preview_content = Utils.findRequiredViewAsType(source, R.id.ll_preview_content, "field 'll_preview_content'", LinearLayout.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.recyclerViewSn = Utils.findRequiredViewAsType(source, R.id.recyclerViewSn, "field 'recyclerViewSn'", RecyclerView.class);
    // tv_copy_link is both a field and a click target, so it is fetched once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink' and method 'onViewClicked'");
    target.tvCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'", TextView.class);
    copyLinkView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity's
    // single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_local, "field 'tvSaveLocal' and method 'onViewClicked'");
    target.tvSaveLocal = Utils.castView(view, R.id.tv_save_local, "field 'tvSaveLocal'", TextView.class);
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
    target.rl_express_no = Utils.findRequiredViewAsType(source, R.id.rl_express_no, "field 'rl_express_no'", RelativeLayout.class);
    target.rl_express_name = Utils.findRequiredViewAsType(source, R.id.rl_express_name, "field 'rl_express_name'", RelativeLayout.class);
    target.ll_express_no_copy = Utils.findRequiredViewAsType(source, R.id.ll_express_no_copy, "field 'll_express_no_copy'", LinearLayout.class);
    target.rl_invoice_money = Utils.findRequiredViewAsType(source, R.id.rl_invoice_money, "field 'rl_invoice_money'", RelativeLayout.class);
    // tv_send_phone and tv_send_email have no fields in the activity; they are bound only for
    // their click listeners.
    view = Utils.findRequiredView(source, R.id.tv_send_phone, "method 'onViewClicked'");
    sendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_email, "method 'onViewClicked'");
    sendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailNewActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.toolBar = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvInvoiceMoney = null;
    target.tvApplyTime = null;
    target.tvInvoiceNo = null;
    target.rl_invoice_sn = null;
    target.ll_preview_content = null;
    target.tvExpressNo = null;
    target.tvExpressName = null;
    target.recyclerViewSn = null;
    target.tvCopyLink = null;
    target.tvSaveLocal = null;
    target.pdfViewPager = null;
    target.rl_express_no = null;
    target.rl_express_name = null;
    target.ll_express_no_copy = null;
    target.rl_invoice_money = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    sendPhoneView.setOnClickListener(null);
    sendPhoneView = null;
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
  }
}
