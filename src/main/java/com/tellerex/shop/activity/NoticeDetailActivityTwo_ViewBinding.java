/*
 * Binds NoticeDetailActivityTwo's toolbar, title and content views from a root view into the
 * activity's fields, and unbind sets them back to null. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. Unbind works once, because target
 * is cleared first and checked on entry.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class NoticeDetailActivityTwo_ViewBinding implements Unbinder {
  private NoticeDetailActivityTwo target;

  @UiThread
  public NoticeDetailActivityTwo_ViewBinding(NoticeDetailActivityTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivityTwo_ViewBinding(NoticeDetailActivityTwo target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivityTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
