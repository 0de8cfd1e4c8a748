/*
 * Copies the tab strip, swipe refresh layout, list, empty-state image and toolbar of a
 * MyYueDetailActivity into its fields by resource id, and nulls the same five fields on unbind.
 * The one-argument constructor searches the activity window's decor view. ButterKnife.bind must
 * therefore come after setContentView, as it does in the activity.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MyYueDetailActivity_ViewBinding implements Unbinder {
  private MyYueDetailActivity target;

  public MyYueDetailActivity_ViewBinding(MyYueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyYueDetailActivity_ViewBinding(MyYueDetailActivity target, View source) {
    this.target = target;

    target.horTab = Utils.findRequiredViewAsType(source, R.id.hor_tab, "field 'horTab'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img_nothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'img_nothing'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyYueDetailActivity target = this.target;
    // Reading the field, checking it, then clearing it makes unbind single-use: a second call
    // throws instead of nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horTab = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.img_nothing = null;
    target.toolBar = null;
  }
}
