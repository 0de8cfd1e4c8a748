/*
 * Binds the fragment's four annotated view fields. The constructor looks each id up in `source`
 * and assigns the view, checked against the expected class. `unbind` nulls those fields and drops
 * the target, so a second call throws.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class ExpBlanceFragment_ViewBinding implements Unbinder {
  private ExpBlanceFragment target;

  public ExpBlanceFragment_ViewBinding(ExpBlanceFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent or the view has another type; the
    // message names the field.
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.gridview_all, "field 'recyclerViewAll'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.tv_no_text = Utils.findRequiredViewAsType(source, R.id.tv_no_text, "field 'tv_no_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpBlanceFragment target = this.target;
    // `target` is cleared right after this check, which makes unbinding a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAll = null;
    target.mRefreshLayout = null;
    target.rl_nodata = null;
    target.tv_no_text = null;
  }
}
