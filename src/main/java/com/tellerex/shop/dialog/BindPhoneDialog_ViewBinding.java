/*
 * ButterKnife binding for BindPhoneDialog: the constructor looks up the four annotated fields in a
 * view tree and attaches debounced click listeners that call imgClose and imgLeft, and unbind
 * reverses all of it. Binding runs once per dialog, and unbind works only once.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  private BindPhoneDialog target;

  /**
   * Kept so unbind can detach the listener from the imgClose view.
   */
  private View view2131362399;

  private View view2131362412;

  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    // The dialog's decor view is the search root, so binding must happen after setContentView or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    View view;
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.btn_change_bind = Utils.findRequiredViewAsType(source, R.id.btn_change_bind, "field 'btn_change_bind'", Button.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
    view2131362399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'imgLeft'");
    view2131362412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgLeft();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneDialog target = this.target;
    // A second unbind throws, since the target and view fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;
    target.edit_code = null;
    target.tv_get_code = null;
    target.btn_change_bind = null;

    // Listeners are removed so the views no longer reference the target dialog.
    view2131362399.setOnClickListener(null);
    view2131362399 = null;
    view2131362412.setOnClickListener(null);
    view2131362412 = null;
  }
}
