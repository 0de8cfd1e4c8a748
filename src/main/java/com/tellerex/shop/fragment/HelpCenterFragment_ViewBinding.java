/*
 * Binds HelpCenterFragment's recyclerViewAll to the gridview_all view inside the source view and
 * sets that field back to null on unbind. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.tellerex.shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HelpCenterFragment_ViewBinding implements Unbinder {
  private HelpCenterFragment target;

  public HelpCenterFragment_ViewBinding(HelpCenterFragment target, View source) {
    this.target = target;

    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
  }
}
