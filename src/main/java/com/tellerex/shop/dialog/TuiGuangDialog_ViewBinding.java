/*
 * Binds TuiGuangDialog's two image views from the layout into its fields and fails at bind time if
 * either id is missing. unbind clears both fields and refuses a second call.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class TuiGuangDialog_ViewBinding implements Unbinder {
  private TuiGuangDialog target;

  @UiThread
  public TuiGuangDialog_ViewBinding(TuiGuangDialog target) {
    // The dialog window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiGuangDialog_ViewBinding(TuiGuangDialog target, View source) {
    this.target = target;

    target.imgTopCha = Utils.findRequiredViewAsType(source, R.id.img_top_cha, "field 'imgTopCha'", ImageView.class);
    target.imgWeiXin = Utils.findRequiredViewAsType(source, R.id.img_wei_xin, "field 'imgWeiXin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopCha = null;
    target.imgWeiXin = null;
  }
}
