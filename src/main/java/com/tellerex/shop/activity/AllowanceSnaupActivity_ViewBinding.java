/*
 * Looks up AllowanceSnaupActivity's five bound views under a root view and assigns them to its
 * fields, then clears them again on unbind; no click listeners are attached here.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;
import com.tellerex.shop.view.CountDownTimerViewTwo;

public class AllowanceSnaupActivity_ViewBinding implements Unbinder {
  private AllowanceSnaupActivity target;

  public AllowanceSnaupActivity_ViewBinding(AllowanceSnaupActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AllowanceSnaupActivity_ViewBinding(AllowanceSnaupActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the quoted field, if the id is missing or the view
    // has a different type.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.rl_down_time = Utils.findRequiredViewAsType(source, R.id.rl_down_time, "field 'rl_down_time'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    target.countTimeSnap = Utils.findRequiredViewAsType(source, R.id.countTimeSnap, "field 'countTimeSnap'", CountDownTimerViewTwo.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllowanceSnaupActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.rl_down_time = null;
    target.rlNoData = null;
    target.countTimeSnap = null;
    target.recyclerView = null;
  }
}
