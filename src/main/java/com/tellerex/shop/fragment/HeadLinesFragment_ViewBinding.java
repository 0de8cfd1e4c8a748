/*
 * Binds HeadLinesFragment's recyclerViewAll field to the gridview_all view in source, which must
 * exist and be a RecyclerView. unbind sets the field back to null and throws if it is called a
 * second time.
 */
package com.tellerex.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HeadLinesFragment_ViewBinding implements Unbinder {
  private HeadLinesFragment target;

  public HeadLinesFragment_ViewBinding(HeadLinesFragment target, View source) {
    this.target = target;

    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeadLinesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
  }
}
