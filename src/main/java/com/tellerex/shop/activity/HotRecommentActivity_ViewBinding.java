/*
 * Binds HotRecommentActivity's view fields by id, looking each one up under a source view and
 * checking its type. It also routes clicks on the share image to the activity's onViewClicked. The
 * constructor fills every field at once. unbind clears the fields, detaches the share listener and
 * marks the binding as used, so it may be called only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.HotGoodsBanner;
import com.tellerex.shop.R;

public class HotRecommentActivity_ViewBinding implements Unbinder {
  private HotRecommentActivity target;

  /**
   * Kept apart from target.imgShare so unbind can still remove the click listener after that field
   * has been nulled.
   */
  private View imgShareView;

  @UiThread
  public HotRecommentActivity_ViewBinding(HotRecommentActivity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRecommentActivity_ViewBinding(final HotRecommentActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout and the fields must stay in step.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPagerBanner, "field 'viewPagerBanner'", HotGoodsBanner.class);
    target.llBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_line, "field 'llBottomLine'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tabGoods = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'tabGoods'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlToCart = Utils.findRequiredViewAsType(source, R.id.rl_to_cart, "field 'rlToCart'", RelativeLayout.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'tvCartNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // The debouncing listener ignores a click that follows closely on another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HotRecommentActivity target = this.target;
    // A second call fails here instead of nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvTitle = null;
    target.rlNoData = null;
    target.viewPagerBanner = null;
    target.llBottomLine = null;
    target.rlTop = null;
    target.tabGoods = null;
    target.viewPager = null;
    target.rlToCart = null;
    target.tvCartNum = null;
    target.imgShare = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
