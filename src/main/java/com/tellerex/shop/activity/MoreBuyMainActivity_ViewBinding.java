/*
 * Connects MoreBuyMainActivity's bound fields to their views and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument one
 * looks up each id under that root, casts it to the field's type and uses the quoted field name in
 * the failure message. unbind drops the target reference first, so a second call finds null and
 * throws.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MoreBuyMainActivity_ViewBinding implements Unbinder {
  private MoreBuyMainActivity target;

  public MoreBuyMainActivity_ViewBinding(MoreBuyMainActivity target) {
    // The content view must already be set, since every lookup starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreBuyMainActivity_ViewBinding(MoreBuyMainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlToCart = Utils.findRequiredViewAsType(source, R.id.rl_to_cart, "field 'rlToCart'", RelativeLayout.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'tvCartNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreBuyMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.rlNodata = null;
    target.nestedScrollView = null;
    target.rlToCart = null;
    target.tvCartNum = null;
  }
}
