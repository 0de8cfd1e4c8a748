/*
 * ButterKnife binding for InvoiceApplyListActivity: the constructor looks up each required view in
 * the source view, casts it and stores it in the activity's fields. Four of those views (start
 * date, end date, select-all icon, apply button) also get ButterKnife's debouncing click listener,
 * which forwards the click to onViewClicked. The four view fields below keep those clickable views
 * so unbind can detach their listeners. unbind nulls every bound field and listener, and a second
 * call throws IllegalStateException.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class InvoiceApplyListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InvoiceApplyListActivity target;

  private View view7f0a042c;

  private View view7f0a03dd;

  private View view7f0a0284;

  private View view7f0a0095;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public InvoiceApplyListActivity_ViewBinding(InvoiceApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceApplyListActivity_ViewBinding(final InvoiceApplyListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast into the activity field and
    // stored for unbind.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view7f0a042c = view;
    // Every click listener forwards the clicked view, and onViewClicked tells the four apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    view7f0a03dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails at once if a view is missing from the layout or has the wrong
    // type, rather than leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_allselect, "field 'imgAllselect' and method 'onViewClicked'");
    target.imgAllselect = Utils.castView(view, R.id.img_allselect, "field 'imgAllselect'", ImageView.class);
    view7f0a0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceApplyListActivity target = this.target;
    // Reading the target once and nulling the field first means the work below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.view = null;
    target.rlNodata = null;
    target.recyclerView = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.mRefreshLayout = null;
    target.imgAllselect = null;
    target.tvAllMoney = null;
    target.btnApply = null;

    // Detaching listeners stops clicks from reaching the activity after unbind, and nulling the
    // fields drops the references to the views.
    view7f0a042c.setOnClickListener(null);
    view7f0a042c = null;
    view7f0a03dd.setOnClickListener(null);
    view7f0a03dd = null;
    view7f0a0284.setOnClickListener(null);
    view7f0a0284 = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
  }
}
