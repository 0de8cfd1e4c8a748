/*
 * Looks up TOSActivity's toolbar and title text by id into its fields, throwing if either is
 * absent or of another type, and nulls both fields on unbind.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of TOSActivity (missing from the sources, where the other screens have
 * theirs): binds its toolbar and title.
 */
public class TOSActivity_ViewBinding implements Unbinder {
  private TOSActivity target;

  public TOSActivity_ViewBinding(TOSActivity target) {
    // Searches the window's decor view, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public TOSActivity_ViewBinding(TOSActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TOSActivity target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
  }
}
