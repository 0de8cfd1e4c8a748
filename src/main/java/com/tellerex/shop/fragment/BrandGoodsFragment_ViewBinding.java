/*
 * Connects BrandGoodsFragment's three annotated view fields to their views in the inflated layout,
 * and clears them again on unbind. The constructor fills in the fields from the source view.
 * unbind may be called only once.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class BrandGoodsFragment_ViewBinding implements Unbinder {
  private BrandGoodsFragment target;

  public BrandGoodsFragment_ViewBinding(BrandGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here, when the view is bound.
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrandGoodsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
    target.mRefreshLayout = null;
    target.rlNodata = null;
  }
}
