/*
 * Connects HeadLineActivity's toolbar, tab strip and pager fields to their views by id, and clears
 * them again on unbind. Each lookup throws with the field named in its message if the view is
 * missing or has the wrong type.
 */
package com.tellerex.shop.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class HeadLineActivity_ViewBinding implements Unbinder {
  private HeadLineActivity target;

  public HeadLineActivity_ViewBinding(HeadLineActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HeadLineActivity_ViewBinding(HeadLineActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HeadLineActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
