/*
 * Binds InvoiceManagerActivity's views and click handlers. The constructor looks up each required
 * id in the source view, assigns it to the activity's matching field, and gives each of the five
 * clickable views a debouncing listener that forwards to onViewClicked. unbind undoes this: it
 * clears the fields, then removes and drops the listeners, so the binding can be released only
 * once.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class InvoiceManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private InvoiceManagerActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewTvKeText;

  private View viewSpinnerStatus;

  private View viewBtnApplyOpen;

  private View viewLlAddress;

  private View viewBtnRise;

  public InvoiceManagerActivity_ViewBinding(InvoiceManagerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceManagerActivity_ViewBinding(final InvoiceManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the description string names
    // the field in the error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
    // Each view that is both a field and a click target is looked up once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ke_text, "field 'tvKeText' and method 'onViewClicked'");
    target.tvKeText = Utils.castView(view, R.id.tv_ke_text, "field 'tvKeText'", TextView.class);
    viewTvKeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llApplay = Utils.findRequiredViewAsType(source, R.id.ll_applay, "field 'llApplay'", LinearLayout.class);
    target.llRise = Utils.findRequiredViewAsType(source, R.id.ll_rise, "field 'llRise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_status, "field 'spinnerStatus' and method 'onViewClicked'");
    target.spinnerStatus = Utils.castView(view, R.id.spinner_status, "field 'spinnerStatus'", TextView.class);
    viewSpinnerStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // btn_apply_open and btn_rise have no field in the activity, so only their listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_apply_open, "method 'onViewClicked'");
    viewBtnApplyOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rise, "method 'onViewClicked'");
    viewBtnRise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceManagerActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds references to the views.
    target.toolBar = null;
    target.tvMoneyAll = null;
    target.tvKeText = null;
    target.llApplay = null;
    target.llRise = null;
    target.llAddress = null;
    target.spinnerStatus = null;
    target.recyclerView = null;
    target.rlNodata = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    viewTvKeText.setOnClickListener(null);
    viewTvKeText = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewSpinnerStatus.setOnClickListener(null);
    viewSpinnerStatus = null;
    viewBtnApplyOpen.setOnClickListener(null);
    viewBtnApplyOpen = null;
    viewBtnRise.setOnClickListener(null);
    viewBtnRise = null;
  }
}
