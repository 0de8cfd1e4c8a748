/*
 * Binds MergeAccountDescActivity's toolbar, three description texts and agree button from a root
 * view. Debounced clicks on the button are routed to the activity's onClick. unbind nulls the five
 * fields, removes the button's listener, and throws if called twice.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MergeAccountDescActivity_ViewBinding implements Unbinder {
  private MergeAccountDescActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields are cleared.
   */
  private View btnAgreeView;

  /**
   * Uses the decor view as the search root, so setContentView must run before binding.
   */
  public MergeAccountDescActivity_ViewBinding(MergeAccountDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MergeAccountDescActivity_ViewBinding(final MergeAccountDescActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    // The button is found once, then both cast into the field and given the listener; a missing id
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a repeated unbind throws instead of clearing twice.
    MergeAccountDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;
    target.btnAgree = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
