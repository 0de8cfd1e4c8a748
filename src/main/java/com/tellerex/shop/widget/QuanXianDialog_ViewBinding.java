/*
 * Wires QuanXianDialog's tvConfirm field to the tv_confirm view in its window and sends debounced
 * clicks on that view to btnConfirm. unbind clears the field and the click listener, and throws if
 * it is called a second time.
 */
package com.tellerex.shop.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class QuanXianDialog_ViewBinding implements Unbinder {
  private QuanXianDialog target;

  private View tvConfirmView;

  public QuanXianDialog_ViewBinding(QuanXianDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuanXianDialog_ViewBinding(final QuanXianDialog target, View source) {
    this.target = target;

    View view;
    // This throws if tv_confirm is not in the view tree, so the dialog's content view must be set
    // before binding.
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
    QuanXianDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind is rejected even though view cleanup follows.
    this.target = null;

    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
