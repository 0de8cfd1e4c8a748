/*
 * Attaches views from an inflated layout to fields of FenLeiFragmentTwo, then lets them be
 * released again. The constructor looks up each view by its id under source, checks its type and
 * stores it on the target. unbind nulls every one of those fields. It must run after the
 * constructor and only once; a second call throws.
 */
package com.tellerex.shop.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class FenLeiFragmentTwo_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; set to null once cleared, which marks this
   * binding as spent.
   */
  private FenLeiFragmentTwo target;

  @UiThread
  public FenLeiFragmentTwo_ViewBinding(FenLeiFragmentTwo target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent under source or the view is not an
    // ImageView; the quoted text names the field in that message.
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.goSearch = Utils.findRequiredViewAsType(source, R.id.go_search, "field 'goSearch'", LinearLayout.class);
    // This field is typed as a plain View, so no type check is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.net_error = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'net_error'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.imageMessage = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'imageMessage'", ImageView.class);
    target.tv_mess_num = Utils.findRequiredViewAsType(source, R.id.tv_mess_num, "field 'tv_mess_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenLeiFragmentTwo target = this.target;
    // Guards against double release: a second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout that is no
    // longer in use.
    target.clearInput = null;
    target.goSearch = null;
    target.view = null;
    target.quickLink = null;
    target.listView = null;
    target.linearLayout = null;
    target.refreshLayout = null;
    target.net_error = null;
    target.nestedScrollView = null;
    target.imageMessage = null;
    target.tv_mess_num = null;
  }
}
