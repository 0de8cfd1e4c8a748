/*
 * Binds the activity's ViewPager and TabLayout from the given view tree into its viewPager and
 * tabs fields and nulls both on unbind. The decor-view constructor requires the layout to be set
 * first, and a second unbind throws.
 */
package com.tellerex.shop.activity.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.shop.R;

/**
 * ButterKnife's binding of FreightActivity (missing from the sources, where the other screens have
 * theirs): binds its pager and tabs.
 */
public class FreightActivity_ViewBinding implements Unbinder {
  private FreightActivity target;

  public FreightActivity_ViewBinding(FreightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreightActivity_ViewBinding(FreightActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another class, so a layout change
    // shows up here at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FreightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
