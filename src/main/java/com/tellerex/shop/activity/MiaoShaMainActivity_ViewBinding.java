/*
 * Finds the toolbar, time list, pager, day image and no-data layout of the flash-sale screen by id
 * and stores them in the activity's fields. unbind nulls them again. No click listeners are
 * attached, so there is nothing else to detach.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MiaoShaMainActivity_ViewBinding implements Unbinder {
  private MiaoShaMainActivity target;

  @UiThread
  public MiaoShaMainActivity_ViewBinding(MiaoShaMainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiaoShaMainActivity_ViewBinding(MiaoShaMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.imgDay = Utils.findRequiredViewAsType(source, R.id.imgDay, "field 'imgDay'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoShaMainActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.recyclerViewTime = null;
    target.viewPage = null;
    target.imgDay = null;
    target.rlNoData = null;
  }
}
