/*
 * Binds SignInActivity's view fields to views in its layout and routes clicks on five views to its
 * onViewClicked(View) method, using Butter Knife's helpers. The constructor looks up each view by
 * id and casts it to the field's type. For each clickable view it also keeps the View in a private
 * field so unbind can detach the listener later. unbind reverses both steps and may run only once
 * per binding; calling it stops the views from holding the activity through their listeners.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private SignInActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the target
   * as imgSignStatus.
   */
  private View imgSignStatusView;

  private View tvFuliMoreView;

  private View llFlCenterView;

  private View llPointCsView;

  /**
   * tv_sign_right has no field on the target, so this reference is the only handle unbind has to
   * detach its listener.
   */
  private View tvSignRightView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches the window's decor view, so every id must already be in the content view; call this
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or has the wrong type, so a layout change fails here at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvExpNum = Utils.findRequiredViewAsType(source, R.id.tv_exp_num, "field 'tvExpNum'", TextView.class);
    // The view is looked up once, then cast for the field and reused as the same instance for the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_sign_status, "field 'imgSignStatus' and method 'onViewClicked'");
    target.imgSignStatus = Utils.castView(view, R.id.img_sign_status, "field 'imgSignStatus'", TextView.class);
    imgSignStatusView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled; all
    // five listeners call the same onViewClicked, which must tell the source apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tvSignDesc'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.recyclerViewCalendar = Utils.findRequiredViewAsType(source, R.id.recyclerViewCalendar, "field 'recyclerViewCalendar'", RecyclerView.class);
    target.recyclerViewAward = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewAward'", RecyclerView.class);
    target.recyclerViewTask = Utils.findRequiredViewAsType(source, R.id.recyclerViewTask, "field 'recyclerViewTask'", RecyclerView.class);
    target.ll_contain_award = Utils.findRequiredViewAsType(source, R.id.ll_contain_award, "field 'll_contain_award'", LinearLayout.class);
    target.recyclerViewFuli = Utils.findRequiredViewAsType(source, R.id.recyclerViewFuli, "field 'recyclerViewFuli'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuli_more, "field 'tvFuliMore' and method 'onViewClicked'");
    target.tvFuliMore = Utils.castView(view, R.id.tv_fuli_more, "field 'tvFuliMore'", TextView.class);
    tvFuliMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fl_center, "field 'll_fl_center' and method 'onViewClicked'");
    target.ll_fl_center = Utils.castView(view, R.id.ll_fl_center, "field 'll_fl_center'", LinearLayout.class);
    llFlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_cs, "field 'll_point_cs' and method 'onViewClicked'");
    target.ll_point_cs = Utils.castView(view, R.id.ll_point_cs, "field 'll_point_cs'", LinearLayout.class);
    llPointCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_right, "method 'onViewClicked'");
    tvSignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvExpNum = null;
    target.imgSignStatus = null;
    target.tvSignDesc = null;
    target.tvMonth = null;
    target.recyclerViewCalendar = null;
    target.recyclerViewAward = null;
    target.recyclerViewTask = null;
    target.ll_contain_award = null;
    target.recyclerViewFuli = null;
    target.tvFuliMore = null;
    target.ll_fl_center = null;
    target.ll_point_cs = null;

    // Each anonymous listener holds the target, so leaving them attached would keep the activity
    // reachable from its views.
    imgSignStatusView.setOnClickListener(null);
    imgSignStatusView = null;
    tvFuliMoreView.setOnClickListener(null);
    tvFuliMoreView = null;
    llFlCenterView.setOnClickListener(null);
    llFlCenterView = null;
    llPointCsView.setOnClickListener(null);
    llPointCsView = null;
    tvSignRightView.setOnClickListener(null);
    tvSignRightView = null;
  }
}
