/*
 * Connects the activity's view fields to the layout and sends clicks on the two image slots and
 * the submit button to the activity's onClick. Construction looks up each view by id; unbind
 * clears the fields and removes the listeners.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;
import com.tellerex.shop.view.LimitEditText;

public class IdVerificationSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private IdVerificationSubmitActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a02ef;

  private View view7f0a02ee;

  private View view7f0a00f0;

  public IdVerificationSubmitActivity_ViewBinding(IdVerificationSubmitActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public IdVerificationSubmitActivity_ViewBinding(final IdVerificationSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.img_select_yyzz, "field 'imgSelectYyzz' and method 'onClick'");
    target.imgSelectYyzz = Utils.castView(view, R.id.img_select_yyzz, "field 'imgSelectYyzz'", ImageView.class);
    view7f0a02ef = view;
    // The debouncing listener ignores a repeat click that arrives too soon after the last one, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_xkz, "field 'imgSelectXkz' and method 'onClick'");
    target.imgSelectXkz = Utils.castView(view, R.id.img_select_xkz, "field 'imgSelectXkz'", ImageView.class);
    view7f0a02ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    IdVerificationSubmitActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tvTitle = null;
    target.editName = null;
    target.imgSelectYyzz = null;
    target.imgSelectXkz = null;
    target.btnSubmit = null;
    target.tvReason = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view7f0a02ef.setOnClickListener(null);
    view7f0a02ef = null;
    view7f0a02ee.setOnClickListener(null);
    view7f0a02ee = null;
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
  }
}
