/*
 * Binds TuikuanfangshiDialog's two selection icons, two clickable rows and close button from its
 * layout into the dialog's fields. Binding fails at once if any id is missing. No click handling
 * is set here; the dialog attaches its own listeners after binding. unbind nulls all five fields
 * and throws if it is called twice.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class TuikuanfangshiDialog_ViewBinding implements Unbinder {
  private TuikuanfangshiDialog target;

  @UiThread
  public TuikuanfangshiDialog_ViewBinding(TuikuanfangshiDialog target) {
    // Searches from the window's decor view, which holds the content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuikuanfangshiDialog_ViewBinding(TuikuanfangshiDialog target, View source) {
    this.target = target;

    target.balanceSelect = Utils.findRequiredViewAsType(source, R.id.balance_select, "field 'balanceSelect'", ImageView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", RelativeLayout.class);
    target.returnSelect = Utils.findRequiredViewAsType(source, R.id.return_select, "field 'returnSelect'", ImageView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    target.ibtGo = Utils.findRequiredViewAsType(source, R.id.ibt_go, "field 'ibtGo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuikuanfangshiDialog target = this.target;
    // The target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceSelect = null;
    target.balanceLayout = null;
    target.returnSelect = null;
    target.returnLayout = null;
    target.ibtGo = null;
  }
}
