/*
 * Connects NewsComerEnjoyActivity's annotated fields and its back-button handler to views found by
 * id, and undoes that in unbind. The one-argument constructor searches the window's decor view.
 * Each lookup is required, so a missing id or a wrong type fails at bind time, with the quoted
 * field name in the error. unbind may run once: it nulls target first, so a second call throws.
 */
package com.tellerex.shop.activity.newscomer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class NewsComerEnjoyActivity_ViewBinding implements Unbinder {
  private NewsComerEnjoyActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View imgBackView;

  @UiThread
  public NewsComerEnjoyActivity_ViewBinding(NewsComerEnjoyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsComerEnjoyActivity_ViewBinding(final NewsComerEnjoyActivity target, View source) {
    this.target = target;

    View view;
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", RecyclerView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rlGoods, "field 'rlGoods'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.tvTitleCoupon = Utils.findRequiredViewAsType(source, R.id.tvTitleCoupon, "field 'tvTitleCoupon'", TextView.class);
    target.tvTitleGoods = Utils.findRequiredViewAsType(source, R.id.tvTitleGoods, "field 'tvTitleGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
    imgBackView = view;
    // The debouncing listener lets taps that arrive together call imgBack() just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsComerEnjoyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCoupon = null;
    target.rlGoods = null;
    target.tvDes = null;
    target.imgNoData = null;
    target.imgBg = null;
    target.tvTitleCoupon = null;
    target.tvTitleGoods = null;

    // Clearing the listener drops its captured reference to the target activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
