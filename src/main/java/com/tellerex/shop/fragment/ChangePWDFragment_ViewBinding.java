/*
 * Wires ChangePWDFragment's eleven view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor does every lookup at once, and each lookup is
 * required and checked against the class given, so a missing or wrongly typed view fails binding
 * with an error naming the field. The target field doubles as the bound flag, so unbind is meant
 * to run once per binding.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ChangePWDFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to refuse a second call.
   */
  private ChangePWDFragment target;

  public ChangePWDFragment_ViewBinding(ChangePWDFragment target,
                                       View source) {
    this.target = target;

    // Lookups run top to bottom, so the first absent id stops binding and leaves every later field
    // unset.
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    // btnCancle2 is looked up as a RelativeLayout, not a Button, so the layout must declare this
    // id as a RelativeLayout or a subclass of it.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
    target.getsmbBtn = Utils.findRequiredViewAsType(source, R.id.getsmb_btn, "field 'getsmbBtn'", Button.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
    target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", EditText.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", TextView.class);
    target.textPsw = Utils.findRequiredViewAsType(source, R.id.text_psw, "field 'textPsw'", EditText.class);
    target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePWDFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this.target before the fields means a repeat call hits the check above and throws
    // instead of nulling the fields again.
    this.target = null;

    // Setting every field to null leaves the fragment holding no view from the source tree after
    // unbinding.
    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.sign1 = null;
    target.textPhone = null;
    target.getsmbBtn = null;
    target.sign2 = null;
    target.textSmb = null;
    target.sign3 = null;
    target.textPsw = null;
    target.btnDo = null;
  }
}
