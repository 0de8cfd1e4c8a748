/*
 * Fills QuanXianTipDialog's title, content and confirm fields from its window's views and forwards
 * debounced confirm clicks to btnConfirm. onCreate reaches it through ButterKnife.bind, so the
 * title and content text are written only after this constructor has filled the fields.
 */
package com.tellerex.shop.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class QuanXianTipDialog_ViewBinding implements Unbinder {
  private QuanXianTipDialog target;

  private View tvConfirmView;

  public QuanXianTipDialog_ViewBinding(QuanXianTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuanXianTipDialog_ViewBinding(final QuanXianTipDialog target, View source) {
    this.target = target;

    View view;
    // Title and content are only looked up and get no listener, so unbind needs to keep a
    // reference to the confirm view alone.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'btnConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    QuanXianTipDialog target = this.target;
    // A repeated call is rejected; after unbind the dialog's three fields are null, so its view
    // writes must not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
