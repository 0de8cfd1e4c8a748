/*
 * Looks up the four views by id in the given layout and assigns them to the fragment's fields,
 * throwing if any is absent or of the wrong type. unbind sets those fields and the stored target
 * to null.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class ShuDianInvoiceFragment_ViewBinding implements Unbinder {
  private ShuDianInvoiceFragment target;

  public ShuDianInvoiceFragment_ViewBinding(ShuDianInvoiceFragment target, View source) {
    this.target = target;

    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAll'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewBtn = Utils.findRequiredViewAsType(source, R.id.recyclerViewBtn, "field 'recyclerViewBtn'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShuDianInvoiceFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
    target.mRefreshLayout = null;
    target.recyclerViewBtn = null;
    target.rlNodata = null;
  }
}
