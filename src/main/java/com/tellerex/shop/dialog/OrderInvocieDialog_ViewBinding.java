/*
 * Connects OrderInvocieDialog to its layout: it looks up sixteen views by id into the dialog's
 * fields and attaches debouncing click listeners to six views. All six listeners call the dialog's
 * single onClick with the clicked view, and onClick branches on the view's id. unbind reverses
 * both steps and can run once per binding.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellerex.shop.R;

public class OrderInvocieDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as spent.
   */
  private OrderInvocieDialog target;

  /**
   * One field per clickable view, so that unbind can remove each listener; tv_add_invoice has only
   * this field and none on the dialog.
   */
  private View imgCloseListenerView;
  private View tvOpenYesListenerView;
  private View tvOpenNoListenerView;
  private View llDetailBtnListenerView;
  private View tvConfirmListenerView;
  private View tvAddInvoiceListenerView;

  public OrderInvocieDialog_ViewBinding(OrderInvocieDialog target) {
    // Looks up views under the dialog window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInvocieDialog_ViewBinding(final OrderInvocieDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView yields both the raw view for the listener and a typed
    // field from a single lookup.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so onClick can tell the six sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_yes, "field 'tvOpenYes' and method 'onClick'");
    target.tvOpenYes = Utils.castView(view, R.id.tv_open_yes, "field 'tvOpenYes'", TextView.class);
    tvOpenYesListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_no, "field 'tvOpenNo' and method 'onClick'");
    target.tvOpenNo = Utils.castView(view, R.id.tv_open_no, "field 'tvOpenNo'", TextView.class);
    tvOpenNoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers need only a typed lookup and no saved listener view.
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_container, "field 'llDetailContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_btn, "field 'llDetailBtn' and method 'onClick'");
    target.llDetailBtn = Utils.castView(view, R.id.ll_detail_btn, "field 'llDetailBtn'", LinearLayout.class);
    llDetailBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgDetailBtn = Utils.findRequiredViewAsType(source, R.id.img_detail_btn, "field 'imgDetailBtn'", ImageView.class);
    target.llUnneedContainer = Utils.findRequiredViewAsType(source, R.id.ll_unneed_container, "field 'llUnneedContainer'", LinearLayout.class);
    target.llTitleOne = Utils.findRequiredViewAsType(source, R.id.ll_title_one, "field 'llTitleOne'", LinearLayout.class);
    target.llTitleMore = Utils.findRequiredViewAsType(source, R.id.ll_title_more, "field 'llTitleMore'", LinearLayout.class);
    target.llNeedContainer = Utils.findRequiredViewAsType(source, R.id.ll_need_container, "field 'llNeedContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoInvoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice_tip, "field 'tvNoInvoiceTip'", TextView.class);
    target.tvRiseTitle = Utils.findRequiredViewAsType(source, R.id.tv_rise_title, "field 'tvRiseTitle'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelsView'", LabelsView.class);
    // Bound only for its click; the dialog has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_add_invoice, "method 'onClick'");
    tvAddInvoiceListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInvocieDialog target = this.target;
    // A second unbind throws, because the listener views below were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the dialog drops its references to the views.
    target.imgClose = null;
    target.tvOpenYes = null;
    target.tvOpenNo = null;
    target.tvOpenTip = null;
    target.tvDetail = null;
    target.llDetailContainer = null;
    target.llDetailBtn = null;
    target.imgDetailBtn = null;
    target.llUnneedContainer = null;
    target.llTitleOne = null;
    target.llTitleMore = null;
    target.llNeedContainer = null;
    target.tvConfirm = null;
    target.tvNoInvoiceTip = null;
    target.tvRiseTitle = null;
    target.labelsView = null;

    // Removing each listener also drops that listener's reference back to the dialog.
    imgCloseListenerView.setOnClickListener(null);
    imgCloseListenerView = null;
    tvOpenYesListenerView.setOnClickListener(null);
    tvOpenYesListenerView = null;
    tvOpenNoListenerView.setOnClickListener(null);
    tvOpenNoListenerView = null;
    llDetailBtnListenerView.setOnClickListener(null);
    llDetailBtnListenerView = null;
    tvConfirmListenerView.setOnClickListener(null);
    tvConfirmListenerView = null;
    tvAddInvoiceListenerView.setOnClickListener(null);
    tvAddInvoiceListenerView = null;
  }
}
