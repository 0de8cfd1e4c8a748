/*
 * ButterKnife binding that fills BindWeChatDialog's two view fields from a view tree, by default
 * the dialog's decor view, and clears them in unbind.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class BindWeChatDialog_ViewBinding implements Unbinder {
  private BindWeChatDialog target;

  public BindWeChatDialog_ViewBinding(BindWeChatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw when the id is absent or the view has another type.
   */
  public BindWeChatDialog_ViewBinding(BindWeChatDialog target, View source) {
    this.target = target;

    target.img_wei_xin = Utils.findRequiredViewAsType(source, R.id.img_wei_xin, "field 'img_wei_xin'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWeChatDialog target = this.target;
    // Unbind works once; a second call throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wei_xin = null;
    target.tv_cancel = null;
  }
}
