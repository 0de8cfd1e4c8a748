/*
 * Binds RiseEditDialog's delete, cancel and edit TextViews from its window, and clears them again.
 * findRequiredViewAsType throws when an id is absent or its view is not a TextView.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RiseEditDialog_ViewBinding implements Unbinder {
  private RiseEditDialog target;

  public RiseEditDialog_ViewBinding(RiseEditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RiseEditDialog_ViewBinding(RiseEditDialog target, View source) {
    this.target = target;

    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    RiseEditDialog target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete = null;
    target.tv_cancel = null;
    target.tv_edit = null;
  }
}
