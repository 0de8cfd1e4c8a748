/*
 * Binds the six view fields of ShareGoodsMainActivity and routes clicks on tv_my_share and
 * rl_share to onViewClicked. The two clickable views are kept in fields so that unbind can detach
 * their listeners after nulling the activity's fields.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class ShareGoodsMainActivity_ViewBinding implements Unbinder {
  private ShareGoodsMainActivity target;

  /**
   * Holds the tv_my_share view so unbind can remove its click listener.
   */
  private View view7f0a0a31;

  /**
   * Holds the rl_share view for the same reason.
   */
  private View view7f0a05f1;

  public ShareGoodsMainActivity_ViewBinding(ShareGoodsMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsMainActivity_ViewBinding(final ShareGoodsMainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    // Looked up as a plain View first, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_my_share, "field 'tvMyShare' and method 'onViewClicked'");
    target.tvMyShare = Utils.castView(view, R.id.tv_my_share, "field 'tvMyShare'", TextView.class);
    view7f0a0a31 = view;
    // The wrapper passes the clicked view to onViewClicked, which switches on its id to choose the
    // screen to start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view7f0a05f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareGoodsMainActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlNodata = null;
    target.tvMyShare = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlShare = null;

    // Removing the listeners drops their references to the activity.
    view7f0a0a31.setOnClickListener(null);
    view7f0a0a31 = null;
    view7f0a05f1.setOnClickListener(null);
    view7f0a05f1 = null;
  }
}
