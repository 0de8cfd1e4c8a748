/*
 * Generated-style ButterKnife binder that looks up the log list activity's toolbar, list and
 * empty-state layout by id and assigns them to its fields; unbind clears them again.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RongKangLogListActivity_ViewBinding implements Unbinder {
  private RongKangLogListActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public RongKangLogListActivity_ViewBinding(RongKangLogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing or the view has another type.
   */
  public RongKangLogListActivity_ViewBinding(RongKangLogListActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RongKangLogListActivity target = this.target;
    // A second unbind call throws rather than passing silently, because the target was already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.rl_nodata = null;
  }
}
