/*
 * Wires two click handlers on an RkSucessDialog: the close image calls imgClose and the buy-now
 * button calls btn_buy_now. Both go through DebouncingOnClickListener, which suppresses rapid
 * repeat taps. The two views are kept in fields so that unbind can detach their listeners. unbind
 * clears target first and throws IllegalStateException on a second call.
 */
package com.tellerex.shop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class RkSucessDialog_ViewBinding implements Unbinder {
  private RkSucessDialog target;

  private View view7f0a025f;

  private View view7f0a009c;

  public RkSucessDialog_ViewBinding(RkSucessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RkSucessDialog_ViewBinding(final RkSucessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
    view7f0a025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "method 'btn_buy_now'");
    view7f0a009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_buy_now();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops its captured reference to the dialog, which the view would
    // otherwise keep holding.
    view7f0a025f.setOnClickListener(null);
    view7f0a025f = null;
    view7f0a009c.setOnClickListener(null);
    view7f0a009c = null;
  }
}
