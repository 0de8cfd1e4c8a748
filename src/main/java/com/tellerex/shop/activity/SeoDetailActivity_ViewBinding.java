/*
 * Connects SeoDetailActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Each lookup fails with an exception if its id is missing or has
 * another view type. unbind nulls every field and can run only once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class SeoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SeoDetailActivity target;

  public SeoDetailActivity_ViewBinding(SeoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeoDetailActivity_ViewBinding(SeoDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when R.id.tv_toolbar is absent or
    // is not a Toolbar; the same holds for each following lookup.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabGoods = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'tabGoods'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imgBrandLogo = Utils.findRequiredViewAsType(source, R.id.img_brand_logo, "field 'imgBrandLogo'", RoundedImageView.class);
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'tvBrandTitle'", TextView.class);
    target.tvBrandJob = Utils.findRequiredViewAsType(source, R.id.tv_brand_job, "field 'tvBrandJob'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", LabelsView.class);
    target.recyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoupon, "field 'recyclerViewCoupon'", RecyclerView.class);
    target.rlCouponView = Utils.findRequiredViewAsType(source, R.id.rl_coupon_view, "field 'rlCouponView'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeoDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    target.tvToolbar = null;
    target.tvTitle = null;
    target.tabGoods = null;
    target.viewPager = null;
    target.imgBrandLogo = null;
    target.tvBrandTitle = null;
    target.tvBrandJob = null;
    target.tvDesc = null;
    target.labelView = null;
    target.recyclerViewCoupon = null;
    target.rlCouponView = null;
    target.appBarLayout = null;
    target.img_top = null;
  }
}
