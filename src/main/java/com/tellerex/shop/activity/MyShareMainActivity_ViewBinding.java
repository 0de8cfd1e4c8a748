/*
 * Copies four views of a MyShareMainActivity, found by resource id, into its fields, and sets them
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * The other constructor searches whatever root view it is given. Unbind works once per binding; a
 * second call throws IllegalStateException.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class MyShareMainActivity_ViewBinding implements Unbinder {
  private MyShareMainActivity target;

  public MyShareMainActivity_ViewBinding(MyShareMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShareMainActivity_ViewBinding(MyShareMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if source holds no view with that id or if the view is not of the given
    // class; the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyShareMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rlNodata = null;
    target.mRefreshLayout = null;
  }
}
