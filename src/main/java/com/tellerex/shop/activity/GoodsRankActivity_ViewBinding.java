/*
 * Assigns the activity's view fields from views found by id in a source view and attaches the
 * share icon's click handler; unbind undoes both. The one-argument constructor uses the window's
 * decor view as the source. Each lookup throws if its view is missing or has the wrong type, and
 * unbind works only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tellerex.shop.R;

public class GoodsRankActivity_ViewBinding implements Unbinder {
  private GoodsRankActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View view7f0a02f4;

  public GoodsRankActivity_ViewBinding(GoodsRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsRankActivity_ViewBinding(final GoodsRankActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tabGoods = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'tabGoods'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Looked up once, then both stored as imgShare and given the click handler.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view7f0a02f4 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    GoodsRankActivity target = this.target;
    // Because target is nulled next, a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvTitle = null;
    target.rlNoData = null;
    target.rlTop = null;
    target.tabGoods = null;
    target.viewPager = null;
    target.imgShare = null;
    target.appBarLayout = null;

    // Removing the listener stops the share view from keeping a reference to the activity.
    view7f0a02f4.setOnClickListener(null);
    view7f0a02f4 = null;
  }
}
