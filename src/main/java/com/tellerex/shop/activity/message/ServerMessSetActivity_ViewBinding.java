/*
 * Connects ServerMessSetActivity's toolbar and toggle icon to views in its layout and routes taps
 * on the icon to onViewClicked through a debouncing listener. The lookups throw if an id is
 * missing or the view has another type. unbind clears both fields and the listener, and it throws
 * if the bindings were already cleared.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ServerMessSetActivity_ViewBinding implements Unbinder {
  private ServerMessSetActivity target;

  /**
   * The icon view is kept so unbind can remove its click listener.
   */
  private View imgOpenView;

  @UiThread
  public ServerMessSetActivity_ViewBinding(ServerMessSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerMessSetActivity_ViewBinding(final ServerMessSetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerMessSetActivity target = this.target;
    // target is set to null before clearing, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgOpen = null;

    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
  }
}
