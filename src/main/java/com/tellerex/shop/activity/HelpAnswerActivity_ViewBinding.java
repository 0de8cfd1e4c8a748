/*
 * Wires the help answer screen's views into a HelpAnswerActivity. The constructor looks up each
 * required view by id under the source view and stores it in the activity's fields. It also
 * attaches debounced click listeners to the yes and no rows, and both forward to onViewClicked.
 * The two row views are also kept here so unbind can detach their listeners. unbind clears every
 * field and listener and may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class HelpAnswerActivity_ViewBinding implements Unbinder {
  private HelpAnswerActivity target;

  private View llYesView;
  private View llNoView;

  /**
   * Uses the decor view as the lookup root, so this must run after the activity's content view is
   * set.
   */
  public HelpAnswerActivity_ViewBinding(HelpAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpAnswerActivity_ViewBinding(final HelpAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.imgYes = Utils.findRequiredViewAsType(source, R.id.img_yes, "field 'imgYes'", ImageView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tvYes'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // kept in llYesView for unbind; a missing id makes the required lookup throw.
    view = Utils.findRequiredView(source, R.id.ll_yes, "field 'llYes' and method 'onViewClicked'");
    target.llYes = Utils.castView(view, R.id.ll_yes, "field 'llYes'", LinearLayout.class);
    llYesView = view;
    // The debouncing listener drops a repeat click that arrives while one is still being handled;
    // both rows call the same onViewClicked, so only the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'llNo' and method 'onViewClicked'");
    target.llNo = Utils.castView(view, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    llNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpAnswerActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvAnswer = null;
    target.imgYes = null;
    target.tvYes = null;
    target.llYes = null;
    target.imgNo = null;
    target.tvNo = null;
    target.llNo = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    llYesView.setOnClickListener(null);
    llYesView = null;
    llNoView.setOnClickListener(null);
    llNoView = null;
  }
}
