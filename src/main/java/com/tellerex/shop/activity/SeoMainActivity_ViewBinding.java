/*
 * Connects SeoMainActivity to its layout: each bound field is looked up by id in a source view,
 * cast to its declared type and stored on the activity. Five of those views get click listeners
 * that all forward to onViewClicked. unbind reverses this by clearing every field and detaching
 * those five listeners. It can be called only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SeoMainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; set to null on unbind, which marks the binding as used
   * up.
   */
  private SeoMainActivity target;

  /**
   * Views that got click listeners are kept here, because unbind must remove those listeners after
   * the activity fields are cleared.
   */
  private View tvBrandMuluView;
  private View imgTopView;
  private View imgBrandMuluView;
  private View rlContentSaiXuanView;
  private View btnLookAllView;

  public SeoMainActivity_ViewBinding(SeoMainActivity target) {
    // With no source given, views are looked up from the activity window's decor view, which
    // contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the layout is inflated; findRequiredView and findRequiredViewAsType throw when
   * an id is missing or has the wrong type, and the message names the field or method that needed
   * it.
   */
  public SeoMainActivity_ViewBinding(final SeoMainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_brand_mulu, "field 'tv_brand_mulu' and method 'onViewClicked'");
    target.tv_brand_mulu = Utils.castView(view, R.id.tv_brand_mulu, "field 'tv_brand_mulu'", TextView.class);
    tvBrandMuluView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoupon, "field 'recyclerViewCoupon'", RecyclerView.class);
    target.recyclerViewBrand = Utils.findRequiredViewAsType(source, R.id.recyclerViewBrand, "field 'recyclerViewBrand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    imgTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_brand_mulu, "field 'imgBrandMulu' and method 'onViewClicked'");
    target.imgBrandMulu = Utils.castView(view, R.id.img_brand_mulu, "field 'imgBrandMulu'", ImageView.class);
    imgBrandMuluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRightBtnView = Utils.findRequiredViewAsType(source, R.id.ll_right_btn_view, "field 'llRightBtnView'", LinearLayout.class);
    target.rl_coupon_view = Utils.findRequiredViewAsType(source, R.id.rl_coupon_view, "field 'rl_coupon_view'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerViewSaiXuan = Utils.findRequiredViewAsType(source, R.id.recyclerViewSaiXuan, "field 'recyclerViewSaiXuan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_content_sai_xuan, "field 'rlContentSaiXuan' and method 'onViewClicked'");
    target.rlContentSaiXuan = Utils.castView(view, R.id.rl_content_sai_xuan, "field 'rlContentSaiXuan'", RelativeLayout.class);
    rlContentSaiXuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_look_all has no field on the activity; only its click listener is set up and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_look_all, "method 'onViewClicked'");
    btnLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SeoMainActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_brand_mulu = null;
    target.tvTitle = null;
    target.imgBg = null;
    target.tvCouponTitle = null;
    target.nestedScrollView = null;
    target.recyclerViewCoupon = null;
    target.recyclerViewBrand = null;
    target.imgTop = null;
    target.imgBrandMulu = null;
    target.llRightBtnView = null;
    target.rl_coupon_view = null;
    target.rlNoData = null;
    target.recyclerViewSaiXuan = null;
    target.rlContentSaiXuan = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // these callbacks.
    tvBrandMuluView.setOnClickListener(null);
    tvBrandMuluView = null;
    imgTopView.setOnClickListener(null);
    imgTopView = null;
    imgBrandMuluView.setOnClickListener(null);
    imgBrandMuluView = null;
    rlContentSaiXuanView.setOnClickListener(null);
    rlContentSaiXuanView = null;
    btnLookAllView.setOnClickListener(null);
    btnLookAllView = null;
  }
}
