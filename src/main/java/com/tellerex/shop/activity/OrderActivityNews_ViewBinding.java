/*
 * Copies seventeen views of OrderActivityNews from a root view into the activity's fields: three
 * RelativeLayouts, a NestedScrollView, a RecyclerView, two ImageViews and ten TextViews. No click
 * handlers are attached, so unbind only nulls the same seventeen fields and clears target. The
 * one-argument constructor searches the window's decor view and so needs the content view set
 * first. Any missing or mistyped view makes the constructor throw, and a second unbind throws too.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class OrderActivityNews_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to stop a second release.
   */
  private OrderActivityNews target;

  @UiThread
  public OrderActivityNews_ViewBinding(OrderActivityNews target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivityNews_ViewBinding(OrderActivityNews target, View source) {
    this.target = target;

    // Lookups run in this order, and the first missing id stops binding with an
    // IllegalStateException naming the field, leaving the later fields unset.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvSz = Utils.findRequiredViewAsType(source, R.id.tvSz, "field 'tvSz'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tvQuan, "field 'tvQuan'", TextView.class);
    target.tvFreightFee = Utils.findRequiredViewAsType(source, R.id.tvFreightFee, "field 'tvFreightFee'", TextView.class);
    // Field names and ids differ here: tvPayDespoitTitle comes from tvD1 and tvPayEndTitle from
    // tvD2, so renaming either id means changing these two lines.
    target.tvPayDespoitTitle = Utils.findRequiredViewAsType(source, R.id.tvD1, "field 'tvPayDespoitTitle'", TextView.class);
    target.tvPayEndTitle = Utils.findRequiredViewAsType(source, R.id.tvD2, "field 'tvPayEndTitle'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    // Typed as RecyclerView, so the layout element with this id must be one or a subclass, or the
    // type check throws.
    target.recyclerViewGoodsBig = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoodsBig, "field 'recyclerViewGoodsBig'", RecyclerView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.imgNeed = Utils.findRequiredViewAsType(source, R.id.img_need, "field 'imgNeed'", ImageView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.tv_top_desc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tv_top_desc'", TextView.class);
    target.rlBenefitContainer = Utils.findRequiredViewAsType(source, R.id.rl_benefit_container, "field 'rlBenefitContainer'", RelativeLayout.class);
    target.tvBenefitDesc = Utils.findRequiredViewAsType(source, R.id.tv_benefit_desc, "field 'tvBenefitDesc'", TextView.class);
    target.imgCha = Utils.findRequiredViewAsType(source, R.id.img_cha, "field 'imgCha'", ImageView.class);
    target.tv_invoice_order = Utils.findRequiredViewAsType(source, R.id.tv_invoice_order, "field 'tv_invoice_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivityNews target = this.target;
    // Target is nulled before the fields, so this check catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list needs adding
    // to the other, or the activity keeps that view after unbind.
    target.bottomLayout = null;
    target.scrollView = null;
    target.tvSz = null;
    target.tvQuan = null;
    target.tvFreightFee = null;
    target.tvPayDespoitTitle = null;
    target.tvPayEndTitle = null;
    target.tv_vip_price = null;
    target.recyclerViewGoodsBig = null;
    target.tvWeight = null;
    target.imgNeed = null;
    target.rlDiscount = null;
    target.tv_top_desc = null;
    target.rlBenefitContainer = null;
    target.tvBenefitDesc = null;
    target.imgCha = null;
    target.tv_invoice_order = null;
  }
}
