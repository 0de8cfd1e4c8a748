/*
 * Binds TimeSpecialActivity's toolbar, list, empty view, cart badge, swipe refresh layout and
 * search controls by id, and sends taps on three views to onViewClicked. The share icon calls the
 * no-argument onViewClicked. The search button and the clear icon call the overload that takes the
 * tapped view. unbind nulls the fields, removes the listeners through the stored views, and throws
 * if it is called twice.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class TimeSpecialActivity_ViewBinding implements Unbinder {
  private TimeSpecialActivity target;

  /**
   * Stored so unbind can remove each listener after the matching activity fields are cleared.
   */
  private View imgShareClickView;

  private View btnDoserarchClickView;

  private View clearInputClickView;

  public TimeSpecialActivity_ViewBinding(TimeSpecialActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeSpecialActivity_ViewBinding(final TimeSpecialActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.rlToCart = Utils.findRequiredViewAsType(source, R.id.rl_to_cart, "field 'rlToCart'", RelativeLayout.class);
    // The text_car id binds to the tvCartNum field.
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'tvCartNum'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener calls the overload with no view, unlike the other two.
        target.onViewClicked();
      }
    });
    // Reuses the view variable. The share view is already saved in imgShareClickView.
    view = Utils.findRequiredView(source, R.id.btn_doserarch, "field 'btnDoserarch' and method 'onViewClicked'");
    target.btnDoserarch = Utils.castView(view, R.id.btn_doserarch, "field 'btnDoserarch'", TextView.class);
    btnDoserarchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // editText is looked up as a plain EditText and gets no click listener.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onViewClicked'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    clearInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeSpecialActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of touching a detached
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rlNodata = null;
    target.rlToCart = null;
    target.tvCartNum = null;
    target.mSwipeRefreshLayout = null;
    target.imgShare = null;
    target.btnDoserarch = null;
    target.editText = null;
    target.clearInput = null;

    // Removes each listener through its stored view, since the activity's fields for these views
    // were just set to null.
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    btnDoserarchClickView.setOnClickListener(null);
    btnDoserarchClickView = null;
    clearInputClickView.setOnClickListener(null);
    clearInputClickView = null;
  }
}
