/*
 * Binds the eight annotated views of ShoucangActivity from its layout and clears them again on
 * unbind.
 */
package com.tellerex.shop.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RefreshLayout;
import com.tellerex.shop.R;

public class ShoucangActivity_ViewBinding implements Unbinder {
  private ShoucangActivity target;

  @UiThread
  public ShoucangActivity_ViewBinding(ShoucangActivity target) {
    // Without an explicit root view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoucangActivity_ViewBinding(ShoucangActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.imgAllselect = Utils.findRequiredViewAsType(source, R.id.img_allselect, "field 'imgAllselect'", ImageView.class);
    target.ibtGo = Utils.findRequiredViewAsType(source, R.id.ibt_go, "field 'ibtGo'", Button.class);
    target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoucangActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity object lives on.
    target.quickLink = null;
    target.toolbar = null;
    target.listview = null;
    target.refreshLayout = null;
    target.imgAllselect = null;
    target.ibtGo = null;
    target.imgNothing = null;
    target.bottomLayout = null;
  }
}
