/*
 * Wires the coupon dialog's annotated fields and click methods to views found in its window. The
 * list and progress views are assigned directly. The cancel button and close image get debouncing
 * listeners that call btnCancel and imgClose. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShopCarCouPonListDialog_ViewBinding implements Unbinder {
  private ShopCarCouPonListDialog target;

  private View btnCancelView;
  private View imgCloseView;

  public ShopCarCouPonListDialog_ViewBinding(ShopCarCouPonListDialog target) {
    // Defaults the search root to the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarCouPonListDialog_ViewBinding(final ShopCarCouPonListDialog target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is missing or the view has another type, naming the field in the
    // message.
    target.recList = Utils.findRequiredViewAsType(source, R.id.recList, "field 'recList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    btnCancelView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarCouPonListDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recList = null;
    target.progressBar = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
