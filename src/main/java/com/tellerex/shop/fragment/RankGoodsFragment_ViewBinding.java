/*
 * Binds the fragment's recyclerView view to recyclerViewAll and clears that field again on unbind.
 */
package com.tellerex.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RankGoodsFragment_ViewBinding implements Unbinder {
  private RankGoodsFragment target;

  public RankGoodsFragment_ViewBinding(RankGoodsFragment target, View source) {
    this.target = target;

    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankGoodsFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
  }
}
