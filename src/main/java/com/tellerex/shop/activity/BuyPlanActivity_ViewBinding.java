/*
 * Binds BuyPlanActivity's toolbar, its select-all image, its confirm button and a LinearLayout,
 * and routes taps on both buttons to one onViewClicked(View) method. The constructor performs the
 * lookups under a root view, and unbind clears the fields and both listeners. Because both buttons
 * share a handler, the target must tell them apart by the view passed in.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BuyPlanActivity_ViewBinding implements Unbinder {
  private BuyPlanActivity target;

  /**
   * Both click sources are kept separately so that unbind can detach each listener.
   */
  private View btnSelectAllView;

  private View btnConfirmDoView;

  public BuyPlanActivity_ViewBinding(BuyPlanActivity target) {
    // By default the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BuyPlanActivity_ViewBinding(final BuyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onViewClicked'");
    target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", ImageView.class);
    btnSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so the shared handler can compare it against btnSelectAll
        // or btnConfirmDo.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_do, "field 'btnConfirmDo' and method 'onViewClicked'");
    target.btnConfirmDo = Utils.castView(view, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
    btnConfirmDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineLayout is bound without any listener; it is only a field reference.
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyPlanActivity target = this.target;
    // Calling unbind twice throws, because target is cleared at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnSelectAll = null;
    target.btnConfirmDo = null;
    target.lineLayout = null;

    btnSelectAllView.setOnClickListener(null);
    btnSelectAllView = null;
    btnConfirmDoView.setOnClickListener(null);
    btnConfirmDoView = null;
  }
}
