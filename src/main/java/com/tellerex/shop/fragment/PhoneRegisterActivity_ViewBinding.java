/*
 * Connects PhoneRegisterActivity's annotated fields and its click method to views in a given root,
 * which is the window's decor view by default. The constructor looks up each view by id and
 * assigns it to the matching field, and ButterKnife's helpers throw if a view is missing or has
 * the wrong type. The three clickable text views get debouncing listeners that forward to
 * onViewClicked. They are also kept here so that unbind can detach the listeners after clearing
 * every field.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class PhoneRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PhoneRegisterActivity target;

  /**
   * Held only so unbind can remove the click listener later.
   */
  private View tvTosView;
  private View tvPrivacyStatementView;
  private View tvProvinceView;

  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target) {
    // Uses the whole window as the search root, so the ids must exist in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneRegisterActivity_ViewBinding(final PhoneRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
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
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    // The view is looked up and cast in two steps because it needs a click listener as well as a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_tos, "field 'tvTos' and method 'onViewClicked'");
    target.tvTos = Utils.castView(view, R.id.tv_tos, "field 'tvTos'", TextView.class);
    tvTosView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_statement, "field 'tvPrivacyStatement' and method 'onViewClicked'");
    target.tvPrivacyStatement = Utils.castView(view, R.id.tv_privacy_statement, "field 'tvPrivacyStatement'", TextView.class);
    tvPrivacyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneRegisterActivity target = this.target;
    // Calling unbind twice throws here rather than failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.sign1 = null;
    target.textPhone = null;
    // Once this is null the activity's timer callbacks skip their updates, which is why they check
    // getsmbBtn.
    target.getsmbBtn = null;
    target.sign2 = null;
    target.textSmb = null;
    target.sign3 = null;
    target.textPsw = null;
    target.btnDo = null;
    target.checkBox = null;
    target.tvTos = null;
    target.tvPrivacyStatement = null;
    target.tvProvince = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    tvTosView.setOnClickListener(null);
    tvTosView = null;
    tvPrivacyStatementView.setOnClickListener(null);
    tvPrivacyStatementView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
  }
}
