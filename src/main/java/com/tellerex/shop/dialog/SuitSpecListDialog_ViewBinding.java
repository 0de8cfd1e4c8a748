/*
 * Connects SuitSpecListDialog's annotated fields and click handlers to the views in its window,
 * and can undo that. The constructor fills the four view fields and attaches click listeners that
 * forward to the close and confirm handlers. unbind clears the fields, detaches both listeners and
 * refuses a second call.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class SuitSpecListDialog_ViewBinding implements Unbinder {
  private SuitSpecListDialog target;

  private View view2131362399;

  private View view2131361948;

  public SuitSpecListDialog_ViewBinding(SuitSpecListDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SuitSpecListDialog_ViewBinding(final SuitSpecListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewFlow, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imageView'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpecStorge = Utils.findRequiredViewAsType(source, R.id.tv_spec_storge, "field 'tvSpecStorge'", TextView.class);
    // One close view serves both btnCancel and imgClose, and each click runs them in that order.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'btnCancel' and method 'imgClose'");
    view2131362399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
        target.imgClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "method 'btn_buy_now'");
    view2131361948 = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap on confirm
    // fires btn_buy_now only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_buy_now();
      }
    });
  }

  @Override
  public void unbind() {
    SuitSpecListDialog target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.tvPrice = null;
    target.tvSpecStorge = null;

    view2131362399.setOnClickListener(null);
    view2131362399 = null;
    view2131361948.setOnClickListener(null);
    view2131361948 = null;
  }
}
