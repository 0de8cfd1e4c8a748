/*
 * Connects AfterSaleActivity's annotated fields to the views of its layout and later releases
 * them. The constructor looks each view up by id under a root view, assigns it, and wires the copy
 * button's click to onViewClicked. unbind clears every assignment and that listener. The only
 * state kept between the two calls is the target activity and the copy button view.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AfterSaleActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View boundBtnSaleCopyView;

  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, naming the quoted field, if the id is missing or the view
    // has a different type.
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.jintuikuanLayout = Utils.findRequiredViewAsType(source, R.id.jintuikuan_layout, "field 'jintuikuanLayout'", RelativeLayout.class);
    target.tuihuotuikuanLayout = Utils.findRequiredViewAsType(source, R.id.tuihuotuikuan_layout, "field 'tuihuotuikuanLayout'", RelativeLayout.class);
    target.rlSaleReturnLayout = Utils.findRequiredViewAsType(source, R.id.rl_sale_return, "field 'rlSaleReturnLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", TextView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", RelativeLayout.class);
    target.afterSaleFragmentbase = Utils.findRequiredViewAsType(source, R.id.after_sale_fragmentbase, "field 'afterSaleFragmentbase'", FrameLayout.class);
    // Looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sale_copy, "field 'btnSaleCopy' and method 'onViewClicked'");
    target.btnSaleCopy = Utils.castView(view, R.id.btn_sale_copy, "field 'btnSaleCopy'", TextView.class);
    boundBtnSaleCopyView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickLink = null;
    target.toolbar = null;
    target.jintuikuanLayout = null;
    target.tuihuotuikuanLayout = null;
    target.rlSaleReturnLayout = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.zipCode = null;
    target.baseLayout = null;
    target.afterSaleFragmentbase = null;
    target.btnSaleCopy = null;
    target.tvNotice = null;

    // Detaches the listener so the view no longer calls into the released activity.
    boundBtnSaleCopyView.setOnClickListener(null);
    boundBtnSaleCopyView = null;
  }
}
