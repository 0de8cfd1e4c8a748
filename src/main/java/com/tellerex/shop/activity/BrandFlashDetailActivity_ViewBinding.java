/*
 * Looks up the views of BrandFlashDetailActivity in a root view, assigns them to its fields, and
 * sends clicks on ll_guanzhu to onViewClicked through a debouncing listener. The constructor
 * throws if any id is missing or has the wrong type, so it must run after the layout is in place.
 * unbind nulls the fields, removes the listener, and throws if called a second time.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class BrandFlashDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Cleared by unbind, which uses it to detect a repeated call.
   */
  private BrandFlashDetailActivity target;

  /**
   * Kept apart from the activity's llGuanzhu field so unbind can detach the listener after that
   * field is nulled.
   */
  private View llGuanzhuView;

  @UiThread
  public BrandFlashDetailActivity_ViewBinding(BrandFlashDetailActivity target) {
    // The decor view is the search root, so this constructor requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandFlashDetailActivity_ViewBinding(final BrandFlashDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabGoods = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'tabGoods'", SlidingTabLayout.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RoundedImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    // Lookup and cast are separate because the same view also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    llGuanzhuView = view;
    // Debouncing drops a click that comes right after another, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgGuanZhu = Utils.findRequiredViewAsType(source, R.id.img_guanzhu, "field 'imgGuanZhu'", ImageView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFlashDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbar = null;
    target.tvTitle = null;
    target.tabGoods = null;
    target.imgBanner = null;
    target.viewPager = null;
    target.rlNodata = null;
    target.llGuanzhu = null;
    target.imgGuanZhu = null;
    target.tv_guanzhu = null;

    // Removing the listener stops a late tap from reaching the activity after unbind.
    llGuanzhuView.setOnClickListener(null);
    llGuanzhuView = null;
  }
}
