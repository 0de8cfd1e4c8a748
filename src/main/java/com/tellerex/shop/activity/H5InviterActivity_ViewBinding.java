package com.tellerex.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of H5InviterActivity (missing from the sources, where the other screens
 * have theirs): binds its back button and web view.
 */
public class H5InviterActivity_ViewBinding implements Unbinder {
  private H5InviterActivity target;

  public H5InviterActivity_ViewBinding(H5InviterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5InviterActivity_ViewBinding(H5InviterActivity target, View source) {
    this.target = target;

    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    H5InviterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancle2 = null;
    target.webView = null;
  }
}
