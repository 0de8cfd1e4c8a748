/*
 * Assigns each bound field of PhoneUnbindActivity to its view in the layout and clears those
 * fields again on unbind. Each lookup throws an exception naming the field if the id is missing or
 * the view has a different type, so the layout and the fields must stay in step.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class PhoneUnbindActivity_ViewBinding implements Unbinder {
  private PhoneUnbindActivity target;

  /**
   * With no root view given, lookups search the activity window's decor view, so the content view
   * must already be set when this runs.
   */
  public PhoneUnbindActivity_ViewBinding(PhoneUnbindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneUnbindActivity_ViewBinding(PhoneUnbindActivity target, View source) {
    this.target = target;

    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign1, "field 'sign1'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.getsmbBtn = Utils.findRequiredViewAsType(source, R.id.getsmb_btn, "field 'getsmbBtn'", Button.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
    target.textSmb = Utils.findRequiredViewAsType(source, R.id.text_smb, "field 'textSmb'", EditText.class);
    target.btnDo = Utils.findRequiredViewAsType(source, R.id.btn_do, "field 'btnDo'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneUnbindActivity target = this.target;
    // A second unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.sign1 = null;
    target.textPhone = null;
    target.getsmbBtn = null;
    target.sign2 = null;
    target.textSmb = null;
    target.btnDo = null;
  }
}
