/*
 * Binds BrandMsgListActivity's toolbar and recyclerView fields to views found by id, and unbind
 * sets them back to null.
 */
package com.tellerex.shop.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BrandMsgListActivity_ViewBinding implements Unbinder {
  private BrandMsgListActivity target;

  public BrandMsgListActivity_ViewBinding(BrandMsgListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BrandMsgListActivity_ViewBinding(BrandMsgListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a Toolbar; the quoted field name goes into
    // that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandMsgListActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
