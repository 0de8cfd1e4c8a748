/*
 * Binds the login screen's views from a root view onto LoginActivity's fields, wires up click
 * handling, and undoes both on unbind. The constructor looks up each view by resource id and casts
 * it to the field's declared type. Each of the eight clickable views gets a debounced listener
 * that forwards to the activity's single onViewClicked(View). Those eight views are also kept in
 * private fields, because unbind needs them to detach the listeners after it has nulled the
 * activity's fields. A second call to unbind on the same instance throws.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Holds the cancel view only so unbind can remove its click listener; the other *View fields
   * below do the same for their own clickable views.
   */
  private View tvCancelView;

  private View llPhoneDxView;

  private View llAccountPwdView;

  private View tvGetCodeView;

  private View btnPhoneLoginView;

  private View btnAccountLoginView;

  private View btnForgetPwdView;

  private View imgWechatLoginView;

  /**
   * Searches from the window's decor view, so every id must exist in the activity's content
   * hierarchy; setContentView therefore has to run before this constructor.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, remembered in the matching *View field, and given the listener.
    View view;
    // findRequiredView throws when the id is missing, with the description string naming the field
    // and method, so a layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Each listener forwards the view that was clicked rather than a fixed id, so the one
    // onViewClicked handler must tell the eight sources apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhoneDx = Utils.findRequiredViewAsType(source, R.id.tv_phone_dx, "field 'tvPhoneDx'", TextView.class);
    // lineCode and lineAccountPwd are kept as plain View references, so no type check is made for
    // them.
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    view = Utils.findRequiredView(source, R.id.ll_phone_dx, "field 'llPhoneDx' and method 'onViewClicked'");
    target.llPhoneDx = Utils.castView(view, R.id.ll_phone_dx, "field 'llPhoneDx'", LinearLayout.class);
    llPhoneDxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_account_pwd, "field 'tvAccountPwd'", TextView.class);
    target.lineAccountPwd = Utils.findRequiredView(source, R.id.line_account_pwd, "field 'lineAccountPwd'");
    view = Utils.findRequiredView(source, R.id.ll_account_pwd, "field 'llAccountPwd' and method 'onViewClicked'");
    target.llAccountPwd = Utils.castView(view, R.id.ll_account_pwd, "field 'llAccountPwd'", LinearLayout.class);
    llAccountPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editPhoneCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'editPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btnPhoneLogin' and method 'onViewClicked'");
    target.btnPhoneLogin = Utils.castView(view, R.id.btn_phone_login, "field 'btnPhoneLogin'", Button.class);
    btnPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.llPhoneLoginContent = Utils.findRequiredViewAsType(source, R.id.ll_phone_login_content, "field 'llPhoneLoginContent'", LinearLayout.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_account_login, "field 'btnAccountLogin' and method 'onViewClicked'");
    target.btnAccountLogin = Utils.castView(view, R.id.btn_account_login, "field 'btnAccountLogin'", Button.class);
    btnAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onViewClicked'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", TextView.class);
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llAccountLoginContent = Utils.findRequiredViewAsType(source, R.id.ll_account_login_content, "field 'llAccountLoginContent'", LinearLayout.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.llWechatContent = Utils.findRequiredViewAsType(source, R.id.ll_wechat_content, "field 'llWechatContent'", LinearLayout.class);
    // The field name img_wechat_login is used as it stands in the description, the cast and
    // unbind, so renaming the activity field touches all three places.
    view = Utils.findRequiredView(source, R.id.img_wechat_login, "field 'img_wechat_login' and method 'onViewClicked'");
    target.img_wechat_login = Utils.castView(view, R.id.img_wechat_login, "field 'img_wechat_login'", ImageView.class);
    imgWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.fragmentPage = Utils.findRequiredViewAsType(source, R.id.fragment_page, "field 'fragmentPage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so this call still has the activity
    // to null out while a later unbind sees null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 23 bound fields so the activity stops referencing its views; any code in the
    // activity that reads them after unbinding sees null.
    target.tvCancel = null;
    target.tvPhoneDx = null;
    target.lineCode = null;
    target.llPhoneDx = null;
    target.tvAccountPwd = null;
    target.lineAccountPwd = null;
    target.llAccountPwd = null;
    target.editPhone = null;
    target.tvGetCode = null;
    target.editPhoneCode = null;
    target.btnPhoneLogin = null;
    target.checkBox = null;
    target.llPhoneLoginContent = null;
    target.editAccount = null;
    target.editPwd = null;
    target.btnAccountLogin = null;
    target.btnForgetPwd = null;
    target.llAccountLoginContent = null;
    target.tvCenter = null;
    target.llWechatContent = null;
    target.img_wechat_login = null;
    target.tvTip = null;
    target.fragmentPage = null;

    // The anonymous listeners capture the activity, so removing them here stops each view from
    // keeping it reachable after unbinding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llPhoneDxView.setOnClickListener(null);
    llPhoneDxView = null;
    llAccountPwdView.setOnClickListener(null);
    llAccountPwdView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnPhoneLoginView.setOnClickListener(null);
    btnPhoneLoginView = null;
    btnAccountLoginView.setOnClickListener(null);
    btnAccountLoginView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    imgWechatLoginView.setOnClickListener(null);
    imgWechatLoginView = null;
  }
}
