/*
 * Binds ExpMessSetActivity's toolbar and imgOpen from the root view and forwards imgOpen clicks to
 * onViewClicked through a debouncing listener. The single-argument constructor uses the window's
 * decor view as the root. unbind clears both fields and detaches the listener, and throws if
 * called a second time.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ExpMessSetActivity_ViewBinding implements Unbinder {
  private ExpMessSetActivity target;

  private View view7f0a02da;

  public ExpMessSetActivity_ViewBinding(ExpMessSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpMessSetActivity_ViewBinding(final ExpMessSetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    // Kept so unbind can remove the click listener that captures target.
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
    ExpMessSetActivity target = this.target;
    // target doubles as the bound flag; after the first unbind it is null, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgOpen = null;

    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
  }
}
