/*
 * Connects SuitGoodsListDialog's annotated fields and click handlers to the views in its window,
 * and can undo that. The constructor fills the three view fields and attaches click listeners that
 * forward to the dialog's methods. unbind clears the fields, detaches the listeners and refuses to
 * run a second time.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SuitGoodsListDialog_ViewBinding implements Unbinder {
  private SuitGoodsListDialog target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131362399;

  private View view2131361933;

  private View view2131361948;

  public SuitGoodsListDialog_ViewBinding(SuitGoodsListDialog target) {
    // With no source view given, lookups run against the dialog window's decor view, so
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public SuitGoodsListDialog_ViewBinding(final SuitGoodsListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    target.recyclerViewSpec = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recyclerViewSpec'", RecyclerView.class);
    target.tvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvSubPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The close view serves two handlers; each click runs btnCancel first and then imgClose.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'btnCancel' and method 'imgClose'");
    view2131362399 = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
        target.imgClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_card, "method 'btn_add_card'");
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_card();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "method 'btn_buy_now'");
    view2131361948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_buy_now();
      }
    });
  }

  @Override
  public void unbind() {
    SuitGoodsListDialog target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSpec = null;
    target.tvSubPrice = null;
    target.tvDesc = null;

    // Detaching the listeners drops their references to the dialog held through the anonymous
    // classes.
    view2131362399.setOnClickListener(null);
    view2131362399 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
  }
}
