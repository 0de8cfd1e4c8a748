/*
 * Binds OrderMessSetActivity's toolbar and img_open views and sends debounced img_open clicks to
 * onViewClicked. The single-argument constructor looks views up in the window's decor view, so the
 * content view must already be set. view7f0a02da keeps the clickable view so unbind can remove its
 * listener.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class OrderMessSetActivity_ViewBinding implements Unbinder {
  private OrderMessSetActivity target;

  private View view7f0a02da;

  public OrderMessSetActivity_ViewBinding(OrderMessSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessSetActivity_ViewBinding(final OrderMessSetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderMessSetActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgOpen = null;

    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
  }
}
