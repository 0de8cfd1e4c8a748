/*
 * Binds the list-selection screen's five views to its activity, and routes clicks on the add icon
 * and the confirm text to one onViewClicked(View) handler. The constructor assigns the fields and
 * installs two debounced listeners, keeping their views privately. unbind() nulls the fields,
 * removes both listeners, and throws on a second call.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SelectListBuyActivity_ViewBinding implements Unbinder {
  private SelectListBuyActivity target;

  /**
   * Held separately from the activity's imgAdd, so the listener can still be detached after that
   * field is nulled.
   */
  private View imgAddClickView;

  private View tvConfirmClickView;

  @UiThread
  public SelectListBuyActivity_ViewBinding(SelectListBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListBuyActivity_ViewBinding(final SelectListBuyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.relativeNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'relativeNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the shared handler can tell the two sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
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
    SelectListBuyActivity target = this.target;
    // Reached on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.relativeNodata = null;
    target.imgAdd = null;
    target.tvConfirm = null;

    // Removing the listener drops its captured reference to the activity.
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
