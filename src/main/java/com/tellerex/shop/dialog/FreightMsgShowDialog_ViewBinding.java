/*
 * Looks up the dialog's pager and tab views by id in a source view and stores them in the target's
 * fields; unbind clears those fields and the stored target.
 */
package com.tellerex.shop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.view.CustomViewPager;

/**
 * ButterKnife's binding of FreightMsgShowDialog (missing from the sources, where the other dialogs
 * have theirs): binds its pager and tabs.
 */
public class FreightMsgShowDialog_ViewBinding implements Unbinder {
  private FreightMsgShowDialog target;

  public FreightMsgShowDialog_ViewBinding(FreightMsgShowDialog target) {
    // Defaults the source to the dialog window's decor view, which holds the dialog's content
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public FreightMsgShowDialog_ViewBinding(FreightMsgShowDialog target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FreightMsgShowDialog target = this.target;
    // A second unbind finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
