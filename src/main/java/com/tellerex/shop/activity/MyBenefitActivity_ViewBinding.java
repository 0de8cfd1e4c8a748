/*
 * Binds MyBenefitActivity's toolbar, no-data layout and list to their views and clears them. The
 * single-argument constructor searches from the window's decor view. unbind nulls the target
 * before the fields, so calling it a second time throws IllegalStateException instead of clearing
 * twice.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MyBenefitActivity_ViewBinding implements Unbinder {
  private MyBenefitActivity target;

  public MyBenefitActivity_ViewBinding(MyBenefitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBenefitActivity_ViewBinding(MyBenefitActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and match the field's type.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBenefitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.rlNodata = null;
    target.recyclerView = null;
  }
}
