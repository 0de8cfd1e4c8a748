/*
 * Binds the toolbar, a plain view and the tvTwo text view of ShareNoticeActivity, with no click
 * listeners. unbind nulls these three fields, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.tellerex.shop.activity.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShareNoticeActivity_ViewBinding implements Unbinder {
  private ShareNoticeActivity target;

  public ShareNoticeActivity_ViewBinding(ShareNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareNoticeActivity_ViewBinding(ShareNoticeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // Looked up without a class check or cast, so whatever kind of view has this id is accepted;
    // the lookup still throws if the id is missing.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.view = null;
    target.tvTwo = null;
  }
}
