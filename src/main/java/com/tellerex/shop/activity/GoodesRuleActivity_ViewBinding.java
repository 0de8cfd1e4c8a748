/*
 * Binds GoodesRuleActivity's single toolbar field from the layout and clears it on unbind. The
 * constructor throws if tool_bar is missing or is not a Toolbar, and a second unbind throws too.
 */
package com.tellerex.shop.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GoodesRuleActivity_ViewBinding implements Unbinder {
  private GoodesRuleActivity target;

  public GoodesRuleActivity_ViewBinding(GoodesRuleActivity target) {
    // Looks up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodesRuleActivity_ViewBinding(GoodesRuleActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GoodesRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail the null check above.
    this.target = null;

    target.toolBar = null;
  }
}
