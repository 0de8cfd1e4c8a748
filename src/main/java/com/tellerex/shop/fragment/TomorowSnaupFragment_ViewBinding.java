/*
 * Binds the fragment's three annotated view fields from the inflated layout and clears them in
 * unbind. findRequiredViewAsType gets each field's name for its error message, used when a view id
 * is missing or has the wrong type.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class TomorowSnaupFragment_ViewBinding implements Unbinder {
  private TomorowSnaupFragment target;

  public TomorowSnaupFragment_ViewBinding(TomorowSnaupFragment target, View source) {
    this.target = target;

    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPagerChild, "field 'viewPage'", ViewPager.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TomorowSnaupFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTime = null;
    target.viewPage = null;
    target.rlNoData = null;
  }
}
