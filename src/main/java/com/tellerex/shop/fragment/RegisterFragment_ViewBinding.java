/*
 * Binds RegisterFragment's view fields to views found in the source layout and routes clicks on
 * two text views to the fragment's onViewClicked. The constructor looks up each view by id and
 * expected type, and Utils reports a missing or mistyped view using the quoted field description.
 * The two clickable views are also kept in fields of their own, because unbind must reach them
 * again to detach their listeners. unbind nulls every bound field and may run only once per
 * binding.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Holds the tv_privacy_statement view, so that unbind can clear its click listener after the
   * fragment's field has been nulled.
   */
  private View view2131364456;

  /**
   * Holds the tv_tos view for the same reason.
   */
  private View view2131364578;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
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
    // The view is first fetched untyped and then cast, because the same View instance is also
    // needed for the listener and for view2131364578.
    view = Utils.findRequiredView(source, R.id.tv_tos, "field 'tvTos' and method 'onViewClicked'");
    target.tvTos = Utils.castView(view, R.id.tv_tos, "field 'tvTos'", TextView.class);
    view2131364578 = view;
    // Both clickable views call the same onViewClicked and pass the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_statement, "field 'tvPrivacyStatement' and method 'onViewClicked'");
    target.tvPrivacyStatement = Utils.castView(view, R.id.tv_privacy_statement, "field 'tvPrivacyStatement'", TextView.class);
    view2131364456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the already nulled views.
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
    target.sign3 = null;
    target.textPsw = null;
    target.btnDo = null;
    target.checkBox = null;
    target.tvTos = null;
    target.tvPrivacyStatement = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding on to
    // the fragment.
    view2131364578.setOnClickListener(null);
    view2131364578 = null;
    view2131364456.setOnClickListener(null);
    view2131364456 = null;
  }
}
