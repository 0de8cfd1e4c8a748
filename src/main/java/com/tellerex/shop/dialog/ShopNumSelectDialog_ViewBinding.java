/*
 * Assigns the quantity dialog's five annotated view fields from its window after the layout is
 * set. The dialog attaches its own listeners, so this binding only looks views up. unbind clears
 * the five fields once and throws if called again.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ShopNumSelectDialog_ViewBinding implements Unbinder {
  private ShopNumSelectDialog target;

  public ShopNumSelectDialog_ViewBinding(ShopNumSelectDialog target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public ShopNumSelectDialog_ViewBinding(ShopNumSelectDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested type, with the
    // field name in the message.
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus3, "field 'btnMinus'", ImageButton.class);
    target.edtCounter = Utils.findRequiredViewAsType(source, R.id.edt_counter3, "field 'edtCounter'", EditText.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus3, "field 'btnPlus'", ImageButton.class);
    target.ibtCancle = Utils.findRequiredViewAsType(source, R.id.ibt_cancle, "field 'ibtCancle'", Button.class);
    target.ibtGo = Utils.findRequiredViewAsType(source, R.id.ibt_go, "field 'ibtGo'", Button.class);
  }

  @Override
  public void unbind() {
    ShopNumSelectDialog target = this.target;
    // The null target marks bindings already cleared, so a repeat call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMinus = null;
    target.edtCounter = null;
    target.btnPlus = null;
    target.ibtCancle = null;
    target.ibtGo = null;
  }
}
