/*
 * Connects the four views of ExpLogActivity to its fields by id through ButterKnife, and clears
 * them again in unbind.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ExpLogActivity_ViewBinding implements Unbinder {
  private ExpLogActivity target;

  public ExpLogActivity_ViewBinding(ExpLogActivity target) {
    // When no source view is given, the window's decor view is used as the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ExpLogActivity_ViewBinding(ExpLogActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. The quoted field name identifies the field in
    // the error message if the view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.imgNone = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'imgNone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpLogActivity target = this.target;
    // unbind may be called only once. A second call throws, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.imgNone = null;
  }
}
