/*
 * Connects SubsidyActivity's bound fields and click handler to its inflated views. The constructor
 * looks up each view by id, stops with an error if one is missing or of the wrong type, and keeps
 * the three clickable views. unbind can then detach their listeners and clear every field, and it
 * may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class SubsidyActivity_ViewBinding implements Unbinder {
  private SubsidyActivity target;

  private View tvRuleView;
  private View tvTiXianView;
  private View tvGoView;

  @UiThread
  public SubsidyActivity_ViewBinding(SubsidyActivity target) {
    // Uses the window decor view as the root, so the layout must already be set; SubsidyActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubsidyActivity_ViewBinding(final SubsidyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is absent or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    // All three labels route to the same onClick, which tells them apart by view id; the
    // debouncing listener filters quick repeats before SubsidyActivity applies its own isFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ti_xian, "field 'tvTiXian' and method 'onClick'");
    target.tvTiXian = Utils.castView(view, R.id.tv_ti_xian, "field 'tvTiXian'", TextView.class);
    tvTiXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tvRule = null;
    target.tvTiXian = null;
    target.tvGo = null;

    // Removing the listeners stops the views from holding a path back to the activity through the
    // click callbacks.
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvTiXianView.setOnClickListener(null);
    tvTiXianView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
