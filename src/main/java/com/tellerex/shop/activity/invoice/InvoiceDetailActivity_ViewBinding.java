/*
 * Binds the views of InvoiceDetailActivity's layout to its fields and sends taps on four text
 * views to the activity's onViewClicked. unbind undoes both steps. The two-argument constructor
 * looks up every id under the given source view, and the one-argument form passes the activity
 * window's decor view as that source. unbind may run once: it clears the target, nulls every field
 * it set and removes the four click listeners.
 */
package com.tellerex.shop.activity.invoice;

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

import com.tellerex.shop.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second unbind call detects
   * that and throws.
   */
  private InvoiceDetailActivity target;

  /**
   * Keeps the tv_ke_fu view so unbind can remove the listener set on it. The three fields below do
   * the same for tv_look_order, tv_look_invoice and tv_exchange_invoice.
   */
  private View view7f0a09f6;

  private View view7f0a0a10;

  private View view7f0a0a0f;

  private View view7f0a0998;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set. Otherwise the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // A clickable view is looked up once and used three ways: cast for the field, kept for unbind,
    // and given a listener. Its description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_ke_fu, "field 'tvKeFu' and method 'onViewClicked'");
    target.tvKeFu = Utils.castView(view, R.id.tv_ke_fu, "field 'tvKeFu'", TextView.class);
    view7f0a09f6 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one. A quick double tap therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views call the same method, which tells them apart by the view id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'onViewClicked'");
    target.tvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    view7f0a0a10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    // The field name and the id differ here (tvCompleteTime, tv_time). A layout change must keep
    // the id tv_time.
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvCompleteTime'", TextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_invoice, "field 'tvLookInvoice' and method 'onViewClicked'");
    target.tvLookInvoice = Utils.castView(view, R.id.tv_look_invoice, "field 'tvLookInvoice'", TextView.class);
    view7f0a0a0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_invoice, "field 'tvExchangeInvoice' and method 'onViewClicked'");
    target.tvExchangeInvoice = Utils.castView(view, R.id.tv_exchange_invoice, "field 'tvExchangeInvoice'", TextView.class);
    view7f0a0998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTaitouName = Utils.findRequiredViewAsType(source, R.id.tv_taitou_name, "field 'tvTaitouName'", TextView.class);
    target.tvInvoiceShuihao = Utils.findRequiredViewAsType(source, R.id.tv_invoice_shuihao, "field 'tvInvoiceShuihao'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    // The field is spelled rlExcahngeStatus while the id is rl_exchange_status. Renaming either
    // one needs the matching change here and in unbind.
    target.rlExcahngeStatus = Utils.findRequiredViewAsType(source, R.id.rl_exchange_status, "field 'rlExcahngeStatus'", RelativeLayout.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.imgFive = Utils.findRequiredViewAsType(source, R.id.img_five, "field 'imgFive'", ImageView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.imgSix = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'imgSix'", ImageView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.llExchangeFail = Utils.findRequiredViewAsType(source, R.id.ll_exchange_fail, "field 'llExchangeFail'", LinearLayout.class);
    target.tvFailDesc = Utils.findRequiredViewAsType(source, R.id.tv_fail_desc, "field 'tvFailDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // Running unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the check above catches any later call.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no view after unbind.
    target.toolBar = null;
    target.tvKeFu = null;
    target.tvOrderNum = null;
    target.tvLookOrder = null;
    target.tvOrderStatus = null;
    target.tvInvoiceType = null;
    target.tvCompleteTime = null;
    target.tvInvoiceStatus = null;
    target.tvLookInvoice = null;
    target.tvExchangeInvoice = null;
    target.tvTaitouName = null;
    target.tvInvoiceShuihao = null;
    target.tvInvoiceContent = null;
    target.recyclerViewGoods = null;
    target.rlOrderStatus = null;
    target.imgOne = null;
    target.tvOne = null;
    target.imgTwo = null;
    target.tvTwo = null;
    target.imgThree = null;
    target.tvThree = null;
    target.rlExcahngeStatus = null;
    target.imgFour = null;
    target.tvFour = null;
    target.imgFive = null;
    target.tvFive = null;
    target.imgSix = null;
    target.tvSix = null;
    target.llExchangeFail = null;
    target.tvFailDesc = null;

    // The anonymous listeners capture the final target. Clearing them stops the views from keeping
    // the activity reachable.
    view7f0a09f6.setOnClickListener(null);
    view7f0a09f6 = null;
    view7f0a0a10.setOnClickListener(null);
    view7f0a0a10 = null;
    view7f0a0a0f.setOnClickListener(null);
    view7f0a0a0f = null;
    view7f0a0998.setOnClickListener(null);
    view7f0a0998 = null;
  }
}
