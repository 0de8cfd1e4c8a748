/*
 * Binds MainActivityTwo's two @BindView fields to views found by id under a root view, by default
 * the window's decor view, and clears them again on unbind.
 */
package com.tellerex.shop.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tellerex.shop.R;
import com.tellerex.shop.widget.ViewPagerSlide;

public class MainActivityTwo_ViewBinding implements Unbinder {
  private MainActivityTwo target;

  @UiThread
  public MainActivityTwo_ViewBinding(MainActivityTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityTwo_ViewBinding(MainActivityTwo target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing or the view is of the wrong class.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerSlide.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityTwo target = this.target;
    // Unbinding is single-use. target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.tabLayout = null;
  }
}
