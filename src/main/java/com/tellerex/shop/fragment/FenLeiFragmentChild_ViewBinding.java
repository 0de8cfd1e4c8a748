/*
 * Binds the category fragment's five annotated views: the left list, the right-pane container, the
 * swipe-refresh layout, the network-error page and the scroll view. The constructor resolves each
 * id in `source` and fails with an exception naming the field if a view is missing or of another
 * type. `unbind` nulls the same fields and clears `target`, so calling it twice throws
 * `IllegalStateException`.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class FenLeiFragmentChild_ViewBinding implements Unbinder {
  private FenLeiFragmentChild target;

  public FenLeiFragmentChild_ViewBinding(FenLeiFragmentChild target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    // This field must be bound before the fragment's `initData` attaches the refresh listener to
    // it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenLeiFragmentChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled makes any later `unbind` fail at the check
    // above.
    this.target = null;

    target.listView = null;
    target.linearLayout = null;
    target.refreshLayout = null;
    target.net_error = null;
    target.nestedScrollView = null;
  }
}
