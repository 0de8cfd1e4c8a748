/*
 * Binds UpdateNickNameDialog's name input and its confirm and cancel text views from the layout
 * into the dialog's fields, and fails straight away if an id is absent. unbind clears all three
 * fields and rejects a second call.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class UpdateNickNameDialog_ViewBinding implements Unbinder {
  private UpdateNickNameDialog target;

  @UiThread
  public UpdateNickNameDialog_ViewBinding(UpdateNickNameDialog target) {
    // The decor view is the search root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameDialog_ViewBinding(UpdateNickNameDialog target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised when the view is missing or has
    // another type.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.tv_confirm = null;
    target.tv_cancel = null;
  }
}
