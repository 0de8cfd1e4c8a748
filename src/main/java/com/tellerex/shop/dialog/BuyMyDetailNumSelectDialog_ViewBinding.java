package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of BuyMyDetailNumSelectDialog (missing from the sources, where the other
 * dialogs have theirs): binds its counter field and buttons.
 */
public class BuyMyDetailNumSelectDialog_ViewBinding implements Unbinder {
  private BuyMyDetailNumSelectDialog target;

  public BuyMyDetailNumSelectDialog_ViewBinding(BuyMyDetailNumSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyMyDetailNumSelectDialog_ViewBinding(BuyMyDetailNumSelectDialog target, View source) {
    this.target = target;

    target.edtCounter = Utils.findRequiredViewAsType(source, R.id.edt_counter3, "field 'edtCounter'", EditText.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus3, "field 'btnPlus'", ImageButton.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus3, "field 'btnMinus'", ImageButton.class);
    target.ibtGo = Utils.findRequiredViewAsType(source, R.id.ibt_go, "field 'ibtGo'", Button.class);
    target.ibtCancle = Utils.findRequiredViewAsType(source, R.id.ibt_cancle, "field 'ibtCancle'", Button.class);
  }

  @Override
  public void unbind() {
    BuyMyDetailNumSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCounter = null;
    target.btnPlus = null;
    target.btnMinus = null;
    target.ibtGo = null;
    target.ibtCancle = null;
  }
}
