/*
 * Binds LookSanZhengActivity's four views from a root view and makes the help text clickable,
 * forwarding debounced clicks to the activity's no-argument onClick. unbind nulls those fields,
 * detaches the one listener, and throws if called twice.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class LookSanZhengActivity_ViewBinding implements Unbinder {
  private LookSanZhengActivity target;

  /**
   * Kept only so unbind can remove the listener set below.
   */
  private View tvWenView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   */
  public LookSanZhengActivity_ViewBinding(LookSanZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookSanZhengActivity_ViewBinding(final LookSanZhengActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wen, "field 'tvWen' and method 'onClick'");
    target.tvWen = Utils.castView(view, R.id.tv_wen, "field 'tvWen'", TextView.class);
    tvWenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewLiner, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws.
    LookSanZhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWen = null;
    target.tvToolbar = null;
    target.recyclerView = null;
    target.refresh = null;

    tvWenView.setOnClickListener(null);
    tvWenView = null;
  }
}
