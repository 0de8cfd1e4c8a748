/*
 * Connects InvertInfoDetailActivity to its layout. It looks up each required view and stores it in
 * the activity's fields. For four clickable views it also installs a debouncing listener that
 * forwards to the activity's onClick. unbind reverses this: it nulls the fields, detaches the
 * listeners and allows only one call.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class InvertInfoDetailActivity_ViewBinding implements Unbinder {
  private InvertInfoDetailActivity target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View tvLxkfClick;
  private View tvLxkfRightClick;
  private View tvRefuseChClick;
  private View tvAgreeChClick;

  public InvertInfoDetailActivity_ViewBinding(InvertInfoDetailActivity target) {
    // The window's decor view is the root that the id lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public InvertInfoDetailActivity_ViewBinding(final InvertInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once, naming the field in its message, if the id is missing or
    // the view has the wrong type, so a layout change shows up when the activity starts.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvChCode = Utils.findRequiredViewAsType(source, R.id.tv_ch_code, "field 'tvChCode'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvChStatus = Utils.findRequiredViewAsType(source, R.id.tv_ch_status, "field 'tvChStatus'", TextView.class);
    // The clickable views use a two-step pattern: find the view, cast it into the field, keep the
    // raw view, then attach a listener that forwards the clicked view to onClick.
    view = Utils.findRequiredView(source, R.id.tv_lxkf, "field 'tvLxkf' and method 'onClick'");
    target.tvLxkf = Utils.castView(view, R.id.tv_lxkf, "field 'tvLxkf'", TextView.class);
    tvLxkfClick = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, which stops the
    // confirmation dialogs from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lxkf_right, "field 'tvLxkfRight' and method 'onClick'");
    target.tvLxkfRight = Utils.castView(view, R.id.tv_lxkf_right, "field 'tvLxkfRight'", TextView.class);
    tvLxkfRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_ch, "field 'tv_refuse_ch' and method 'onClick'");
    target.tv_refuse_ch = Utils.castView(view, R.id.tv_refuse_ch, "field 'tv_refuse_ch'", TextView.class);
    tvRefuseChClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_ch, "field 'tvAgreeCh' and method 'onClick'");
    target.tvAgreeCh = Utils.castView(view, R.id.tv_agree_ch, "field 'tvAgreeCh'", TextView.class);
    tvAgreeChClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The action row only toggles visibility and has no click listener of its own.
    target.llAgreeBtn = Utils.findRequiredViewAsType(source, R.id.ll_agree_btn, "field 'llAgreeBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvertInfoDetailActivity target = this.target;
    // A second call throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above fails on any later call.
    this.target = null;

    target.tvTitle = null;
    target.toolBar = null;
    target.imgTwo = null;
    target.tvStepTwo = null;
    target.imgOne = null;
    target.tvStepOne = null;
    target.imgThree = null;
    target.tvStepThree = null;
    target.tvTime = null;
    target.tvChCode = null;
    target.tvApplyTime = null;
    target.tvChStatus = null;
    target.tvLxkf = null;
    target.tvLxkfRight = null;
    target.tv_refuse_ch = null;
    target.tvAgreeCh = null;
    target.llAgreeBtn = null;

    // Removing the listeners breaks their reference to the activity; after this, clicks on these
    // views do nothing.
    tvLxkfClick.setOnClickListener(null);
    tvLxkfClick = null;
    tvLxkfRightClick.setOnClickListener(null);
    tvLxkfRightClick = null;
    tvRefuseChClick.setOnClickListener(null);
    tvRefuseChClick = null;
    tvAgreeChClick.setOnClickListener(null);
    tvAgreeChClick = null;
  }
}
