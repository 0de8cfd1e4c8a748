/*
 * Connects BuyMyListActivity's annotated fields to views in a layout and routes taps on the add
 * icon to onViewClicked. The constructor looks up each required view under a root view and assigns
 * it to the target. unbind reverses this by clearing the fields and the click listener, and it may
 * run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BuyMyListActivity_ViewBinding implements Unbinder {
  private BuyMyListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View imgAddView;

  public BuyMyListActivity_ViewBinding(BuyMyListActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BuyMyListActivity_ViewBinding(final BuyMyListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.relativeNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'relativeNodata'", RelativeLayout.class);
    // This view is looked up untyped first because it is used both as the imgAdd field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive in a burst, so one quick
    // double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuyMyListActivity target = this.target;
    // A second unbind fails loudly, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.relativeNodata = null;
    target.imgAdd = null;

    // Removing the listener releases the anonymous class that still refers to the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
