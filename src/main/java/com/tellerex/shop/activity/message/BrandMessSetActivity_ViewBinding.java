/*
 * Wires BrandMessSetActivity's fields to the views with matching ids and sends clicks on the
 * follow layout and the notice icon to the activity's onViewClicked. The activity constructor
 * binds under the window's decor view. unbind nulls every field and detaches both click listeners,
 * and it throws if the bindings were already cleared.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BrandMessSetActivity_ViewBinding implements Unbinder {
  private BrandMessSetActivity target;

  private View llGuanZhuClickView;

  private View imgOpenClickView;

  @UiThread
  public BrandMessSetActivity_ViewBinding(BrandMessSetActivity target) {
    // This needs the activity's layout to be set already, because the views are found under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandMessSetActivity_ViewBinding(final BrandMessSetActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.imgGuan = Utils.findRequiredViewAsType(source, R.id.img_guan, "field 'imgGuan'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The view is fetched once and then cast, because the same instance also gets the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanZhu' and method 'onViewClicked'");
    target.llGuanZhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanZhu'", LinearLayout.class);
    llGuanZhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one toggle request is sent per tap
    // burst.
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
    BrandMessSetActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of dereferencing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgBrand = null;
    target.tvBrandName = null;
    target.imgGuan = null;
    target.tvFollow = null;
    target.llGuanZhu = null;
    target.imgOpen = null;

    // Detaching the listeners drops their captured reference to the activity.
    llGuanZhuClickView.setOnClickListener(null);
    llGuanZhuClickView = null;
    imgOpenClickView.setOnClickListener(null);
    imgOpenClickView = null;
  }
}
