/*
 * Connects DaiFaFangJLActivity's toolbar, list and empty-state fields to views in its layout. It
 * has no click bindings, so unbind only clears those fields; a second call throws.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class DaiFaFangJLActivity_ViewBinding implements Unbinder {
  private DaiFaFangJLActivity target;

  public DaiFaFangJLActivity_ViewBinding(DaiFaFangJLActivity target) {
    // Searches the window's decor view, which needs the content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DaiFaFangJLActivity_ViewBinding(DaiFaFangJLActivity target, View source) {
    this.target = target;

    // Throws if a view id is missing or has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DaiFaFangJLActivity target = this.target;
    // Clearing target marks the binding as released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rlNodata = null;
  }
}
