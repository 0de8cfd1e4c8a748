/*
 * Connects an InvoiceDetailNew2Activity to the views of its layout. The constructor looks up each
 * required view in a source view, casts it to the expected widget type and assigns it to a field
 * on the activity. It also hooks seven clickable views to the activity's single onViewClicked
 * handler. The binding keeps the activity and those seven views in its own fields, so unbind can
 * later null every view field on the activity and detach each listener. The constructor must run
 * after the activity's content view exists, and unbind may succeed only once per binding.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class InvoiceDetailNew2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value is how unbind detects
   * that it was already called.
   */
  private InvoiceDetailNew2Activity target;

  /**
   * Each of the seven view fields below holds a view that received a click listener, kept only so
   * unbind can remove that listener. The last two, for the send-phone and send-email views, have
   * no matching field on the activity, so these are their only references.
   */
  private View view7f0a0963;

  private View view7f0a0a92;

  private View view7f0a0925;

  private View view7f0a0a16;

  private View view7f0a0266;

  private View view7f0a0a99;

  private View view7f0a0a98;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the very first required lookup, tool_bar, throws.
   */
  public InvoiceDetailNew2Activity_ViewBinding(InvoiceDetailNew2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every ID. A missing view, or one of the wrong class, aborts
   * binding with an exception whose message carries the description string, e.g. "field
   * 'toolBar'". Fields assigned before the failing line stay set.
   */
  public InvoiceDetailNew2Activity_ViewBinding(final InvoiceDetailNew2Activity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
    target.rl_invoice_sn = Utils.findRequiredViewAsType(source, R.id.rl_invoice_sn, "field 'rl_invoice_sn'", RelativeLayout.class);
    target.ll_preview_content = Utils.findRequiredViewAsType(source, R.id.ll_preview_content, "field 'll_preview_content'", LinearLayout.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.recyclerViewSn = Utils.findRequiredViewAsType(source, R.id.recyclerViewSn, "field 'recyclerViewSn'", RecyclerView.class);
    // Clickable views are fetched untyped first so the same reference can be cast for the activity
    // field, stored here for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tvCopyLink' and method 'onViewClicked'");
    target.tvCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'tvCopyLink'", TextView.class);
    view7f0a0963 = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap on copy link reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same handler with the clicked view, so onViewClicked has
        // only that view to tell them apart; a new clickable view also needs its own handling
        // there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_local, "field 'tvSaveLocal' and method 'onViewClicked'");
    target.tvSaveLocal = Utils.castView(view, R.id.tv_save_local, "field 'tvSaveLocal'", TextView.class);
    view7f0a0a92 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_express_no = Utils.findRequiredViewAsType(source, R.id.rl_express_no, "field 'rl_express_no'", RelativeLayout.class);
    target.rl_express_name = Utils.findRequiredViewAsType(source, R.id.rl_express_name, "field 'rl_express_name'", RelativeLayout.class);
    target.ll_express_no_copy = Utils.findRequiredViewAsType(source, R.id.ll_express_no_copy, "field 'll_express_no_copy'", LinearLayout.class);
    target.rl_invoice_money = Utils.findRequiredViewAsType(source, R.id.rl_invoice_money, "field 'rl_invoice_money'", RelativeLayout.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvApplyInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_type, "field 'tvApplyInvoiceType'", TextView.class);
    target.rl_fail_container = Utils.findRequiredViewAsType(source, R.id.rl_fail_container, "field 'rl_fail_container'", RelativeLayout.class);
    target.tv_fail_message = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tv_fail_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_ch, "field 'tv_apply_ch' and method 'onViewClicked'");
    target.tv_apply_ch = Utils.castView(view, R.id.tv_apply_ch, "field 'tv_apply_ch'", TextView.class);
    view7f0a0925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "field 'tv_lxkf' and method 'onViewClicked'");
    target.tv_lxkf = Utils.castView(view, R.id.tv_lxkf, "field 'tv_lxkf'", TextView.class);
    view7f0a0a16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewChLog = Utils.findRequiredViewAsType(source, R.id.recyclerViewChLog, "field 'recyclerViewChLog'", RecyclerView.class);
    // The layout must declare a RoundedImageView, or a subclass of it, under this ID, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.imgInvoice, "field 'imgInvoice' and method 'onViewClicked'");
    target.imgInvoice = Utils.castView(view, R.id.imgInvoice, "field 'imgInvoice'", RoundedImageView.class);
    view7f0a0266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_status_five = Utils.findRequiredViewAsType(source, R.id.rl_status_five, "field 'rl_status_five'", RelativeLayout.class);
    target.rl_normal_status = Utils.findRequiredViewAsType(source, R.id.rl_normal_status, "field 'rl_normal_status'", RelativeLayout.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tv_apply_invoice_id = Utils.findRequiredViewAsType(source, R.id.tv_apply_invoice_id, "field 'tv_apply_invoice_id'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // Bound for its click only: the description names just the method, and the activity gets no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.tv_send_phone, "method 'onViewClicked'");
    view7f0a0a99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_email, "method 'onViewClicked'");
    view7f0a0a98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity; a second call finds null and throws IllegalStateException.
    InvoiceDetailNew2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the view tree; activity
    // code that runs after unbind sees null widgets and must check for them.
    target.toolBar = null;
    target.tvTitle = null;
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
    target.rl_express_no = null;
    target.rl_express_name = null;
    target.ll_express_no_copy = null;
    target.rl_invoice_money = null;
    target.imgTwo = null;
    target.tvStepTwo = null;
    target.imgOne = null;
    target.tvStepOne = null;
    target.imgThree = null;
    target.tvStepThree = null;
    target.tvApplyInvoiceType = null;
    target.rl_fail_container = null;
    target.tv_fail_message = null;
    target.tv_apply_ch = null;
    target.tv_lxkf = null;
    target.recyclerViewChLog = null;
    target.imgInvoice = null;
    target.rl_status_five = null;
    target.rl_normal_status = null;
    target.tvTime2 = null;
    target.tv_apply_invoice_id = null;
    target.rl_bottom = null;

    // Each anonymous listener captures target, so a listener left on its view would keep the
    // activity reachable; the listener is removed first, then the binding's own reference to the
    // view is dropped.
    view7f0a0963.setOnClickListener(null);
    view7f0a0963 = null;
    view7f0a0a92.setOnClickListener(null);
    view7f0a0a92 = null;
    view7f0a0925.setOnClickListener(null);
    view7f0a0925 = null;
    view7f0a0a16.setOnClickListener(null);
    view7f0a0a16 = null;
    view7f0a0266.setOnClickListener(null);
    view7f0a0266 = null;
    view7f0a0a99.setOnClickListener(null);
    view7f0a0a99 = null;
    view7f0a0a98.setOnClickListener(null);
    view7f0a0a98 = null;
  }
}
