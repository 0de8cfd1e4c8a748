/*
 * Looks up SeoDetailGoodsFragment's RecyclerView and no-data layout in the source view and assigns
 * them to its fields, failing with the quoted field name if either is missing or of another type.
 * unbind nulls both fields and throws IllegalStateException when called a second time.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SeoDetailGoodsFragment_ViewBinding implements Unbinder {
  private SeoDetailGoodsFragment target;

  public SeoDetailGoodsFragment_ViewBinding(SeoDetailGoodsFragment target, View source) {
    this.target = target;

    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SeoDetailGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
    target.rlNodata = null;
  }
}
