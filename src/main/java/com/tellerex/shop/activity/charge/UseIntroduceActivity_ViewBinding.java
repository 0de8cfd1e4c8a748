/*
 * Binds the activity's toolbar from its view tree into the toolBar field and nulls it again on
 * unbind. Only one view is bound and no listener is attached, so unbinding has nothing else to
 * release.
 */
package com.tellerex.shop.activity.charge;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of UseIntroduceActivity (missing from the sources, where the other screens
 * have theirs): binds its toolbar.
 */
public class UseIntroduceActivity_ViewBinding implements Unbinder {
  private UseIntroduceActivity target;

  public UseIntroduceActivity_ViewBinding(UseIntroduceActivity target) {
    // Searching from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public UseIntroduceActivity_ViewBinding(UseIntroduceActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UseIntroduceActivity target = this.target;
    // target is cleared before the field, so any later unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
