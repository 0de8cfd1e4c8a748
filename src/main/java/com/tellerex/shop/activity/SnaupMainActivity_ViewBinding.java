/*
 * Binds SnaupMainActivity's four view fields by id and sends debounced clicks on img_share to its
 * no-argument onViewClicked, using Butter Knife's helpers. unbind clears those fields, detaches
 * the listener and may run only once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class SnaupMainActivity_ViewBinding implements Unbinder {
  private SnaupMainActivity target;

  /**
   * img_share has no field on the activity, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View imgShareView;

  @UiThread
  public SnaupMainActivity_ViewBinding(SnaupMainActivity target) {
    // Searches the whole decor view, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnaupMainActivity_ViewBinding(final SnaupMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SlidingTabLayout.class);
    // A missing img_share id throws at bind time, with the method named in the message.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnaupMainActivity target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.viewPage = null;
    target.rlNoData = null;
    target.tabTitle = null;

    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
