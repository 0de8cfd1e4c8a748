/*
 * Binds RongKangActivity's views from a root view into its fields. It also wires taps on the
 * tv_log view to the activity's no-argument onClick, and unbind clears both the fields and that
 * listener.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RongKangActivity_ViewBinding implements Unbinder {
  private RongKangActivity target;

  private View tvLogView;

  /**
   * With no root given, lookups run under the window's decor view, so the activity's content view
   * must already be set.
   */
  public RongKangActivity_ViewBinding(RongKangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RongKangActivity_ViewBinding(final RongKangActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    View view;
    // The raw view is kept in tvLogView so unbind can still detach its listener after the typed
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onClick'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    tvLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RongKangActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvLog = null;
    target.recyclerView = null;

    tvLogView.setOnClickListener(null);
    tvLogView = null;
  }
}
