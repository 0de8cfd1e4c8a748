/*
 * Connects the activity's view fields to the views inflated from its layout and disconnects them
 * again. The constructor looks up each id under a root view, checks its type and assigns it to the
 * matching field, failing at once if any view is missing. unbind sets the same fields back to null
 * and can run only once per binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class FapiaoAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and is null afterwards.
   */
  private FapiaoAddActivity target;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole content;
   * setContentView must therefore have run first, as onCreate does before ButterKnife.bind.
   */
  public FapiaoAddActivity_ViewBinding(FapiaoAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoAddActivity_ViewBinding(FapiaoAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field name appears in that error.
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sign1 = Utils.findRequiredViewAsType(source, R.id.sign_1, "field 'sign1'", TextView.class);
    target.selectGeren = Utils.findRequiredViewAsType(source, R.id.select_geren, "field 'selectGeren'", RadioButton.class);
    target.selectQiye = Utils.findRequiredViewAsType(source, R.id.select_qiye, "field 'selectQiye'", RadioButton.class);
    target.typeSeletGroup = Utils.findRequiredViewAsType(source, R.id.type_selet_group, "field 'typeSeletGroup'", RadioGroup.class);
    target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
    target.editTextTaitou = Utils.findRequiredViewAsType(source, R.id.editText_taitou, "field 'editTextTaitou'", EditText.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.editTextShuihao = Utils.findRequiredViewAsType(source, R.id.editText_shuihao, "field 'editTextShuihao'", EditText.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign_2, "field 'sign2'", TextView.class);
    target.editTextYinhang = Utils.findRequiredViewAsType(source, R.id.editText_yinhang, "field 'editTextYinhang'", EditText.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign_3, "field 'sign3'", TextView.class);
    target.editTextYinhangZhanghu = Utils.findRequiredViewAsType(source, R.id.editText_yinhang_zhanghu, "field 'editTextYinhangZhanghu'", EditText.class);
    target.sign4 = Utils.findRequiredViewAsType(source, R.id.sign_4, "field 'sign4'", TextView.class);
    target.editTextQiyeDizhi = Utils.findRequiredViewAsType(source, R.id.editText_qiye_dizhi, "field 'editTextQiyeDizhi'", EditText.class);
    target.sign5 = Utils.findRequiredViewAsType(source, R.id.sign_5, "field 'sign5'", TextView.class);
    target.editTextQiyePhone = Utils.findRequiredViewAsType(source, R.id.editText_qiye_phone, "field 'editTextQiyePhone'", EditText.class);
    target.midLayout = Utils.findRequiredViewAsType(source, R.id.mid_layout, "field 'midLayout'", RelativeLayout.class);
    target.sign6 = Utils.findRequiredViewAsType(source, R.id.sign_6, "field 'sign6'", TextView.class);
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", RelativeLayout.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
    target.layoutNew = Utils.findRequiredViewAsType(source, R.id.layout_new, "field 'layoutNew'", RelativeLayout.class);
    target.selectMoren = Utils.findRequiredViewAsType(source, R.id.select_moren, "field 'selectMoren'", ImageView.class);
  }

  @Override
  public void unbind() {
    FapiaoAddActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above treats this binding as
    // released even if clearing the fields is not finished.
    this.target = null;

    // From here on, activity code that reads these fields gets null, including listeners that run
    // after unbind.
    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.sign1 = null;
    target.selectGeren = null;
    target.selectQiye = null;
    target.typeSeletGroup = null;
    target.textView23 = null;
    target.editTextTaitou = null;
    target.textView24 = null;
    target.editTextShuihao = null;
    target.topLayout = null;
    target.sign2 = null;
    target.editTextYinhang = null;
    target.sign3 = null;
    target.editTextYinhangZhanghu = null;
    target.sign4 = null;
    target.editTextQiyeDizhi = null;
    target.sign5 = null;
    target.editTextQiyePhone = null;
    target.midLayout = null;
    target.sign6 = null;
    target.defaultLayout = null;
    target.buttonOk = null;
    target.layoutNew = null;
    target.selectMoren = null;
  }
}
