/*
 * Connects FenLeiMainFragment's view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up each required view in source and casts it to the
 * field's type, failing if the id is missing; unbind nulls every field and the stored target.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellerex.shop.R;

public class FenLeiMainFragment_ViewBinding implements Unbinder {
  private FenLeiMainFragment target;

  public FenLeiMainFragment_ViewBinding(FenLeiMainFragment target, View source) {
    this.target = target;

    target.goSearch = Utils.findRequiredViewAsType(source, R.id.go_search, "field 'goSearch'", LinearLayout.class);
    // The field is a plain View, so no cast is applied.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.imageMessage = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'imageMessage'", ImageView.class);
    target.tv_mess_num = Utils.findRequiredViewAsType(source, R.id.tv_mess_num, "field 'tv_mess_num'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabGoods = Utils.findRequiredViewAsType(source, R.id.tab_goods, "field 'tabGoods'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    FenLeiMainFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goSearch = null;
    target.view = null;
    target.quickLink = null;
    target.imageMessage = null;
    target.tv_mess_num = null;
    target.viewPager = null;
    target.tabGoods = null;
  }
}
