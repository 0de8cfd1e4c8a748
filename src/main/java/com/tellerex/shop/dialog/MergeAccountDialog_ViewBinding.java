/*
 * Wires a MergeAccountDialog to its layout. It looks up three buttons and a close image in a view
 * tree, stores the buttons in the dialog's fields, and sends each view's clicks to one dialog
 * method through a debouncing listener. unbind undoes this by nulling the button fields and
 * removing all four listeners, and it may run only once per binding.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MergeAccountDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind reads it to detect a second call and then clears
   * it.
   */
  private MergeAccountDialog target;

  /**
   * Kept apart from the dialog's fields so that unbind can reach every clicked view, including the
   * close image, which has no field.
   */
  private View btnMergeAccountListenerView;
  private View btnChangePhoneListenerView;
  private View btnPhoneLoginListenerView;
  private View imgCloseListenerView;

  public MergeAccountDialog_ViewBinding(MergeAccountDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MergeAccountDialog_ViewBinding(final MergeAccountDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_merge_account, "field 'btn_merge_account' and method 'btnMergeAccount'");
    target.btn_merge_account = Utils.castView(view, R.id.btn_merge_account, "field 'btn_merge_account'", Button.class);
    btnMergeAccountListenerView = view;
    // Butterknife's debouncing listener drops further clicks until its re-enable, posted to the
    // main thread, has run, so a fast double tap calls btnMergeAccount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMergeAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btn_change_phone' and method 'btnChangePhone'");
    target.btn_change_phone = Utils.castView(view, R.id.btn_change_phone, "field 'btn_change_phone'", Button.class);
    btnChangePhoneListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_login, "field 'btn_phone_login' and method 'btnPhoneLogin'");
    target.btn_phone_login = Utils.castView(view, R.id.btn_phone_login, "field 'btn_phone_login'", Button.class);
    btnPhoneLoginListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhoneLogin();
      }
    });
    // img_close gets a click handler but no field, so unbind clears its listener and nothing on the
    // target.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'imgClose'");
    imgCloseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
  }

  @Override
  public void unbind() {
    MergeAccountDialog target = this.target;
    // A second unbind throws instead of running again, because the listener views below are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_merge_account = null;
    target.btn_change_phone = null;
    target.btn_phone_login = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so these views no
    // longer reference it.
    btnMergeAccountListenerView.setOnClickListener(null);
    btnMergeAccountListenerView = null;
    btnChangePhoneListenerView.setOnClickListener(null);
    btnChangePhoneListenerView = null;
    btnPhoneLoginListenerView.setOnClickListener(null);
    btnPhoneLoginListenerView = null;
    imgCloseListenerView.setOnClickListener(null);
    imgCloseListenerView = null;
  }
}
