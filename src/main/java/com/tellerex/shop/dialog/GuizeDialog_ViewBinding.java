/*
 * Fills `GuizeDialog`'s two view fields by looking up their ids under a root view, and clears them
 * again on `unbind`.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GuizeDialog_ViewBinding implements Unbinder {
  private GuizeDialog target;

  public GuizeDialog_ViewBinding(GuizeDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GuizeDialog_ViewBinding(GuizeDialog target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has another type. The
    // string names the field in that error.
    target.textGuize = Utils.findRequiredViewAsType(source, R.id.text_guize, "field 'textGuize'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
  }

  @Override
  public void unbind() {
    GuizeDialog target = this.target;
    // A second `unbind` throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGuize = null;
    target.btnClose = null;
  }
}
