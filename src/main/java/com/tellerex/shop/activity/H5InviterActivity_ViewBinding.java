/*
 * Binds two views of H5InviterActivity into its fields and clears them on unbind. The lookups run
 * in the constructor, and unbind may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Binds the invitation page's close button and web view.
 */
public class H5InviterActivity_ViewBinding implements Unbinder {
  private H5InviterActivity target;

  @UiThread
  public H5InviterActivity_ViewBinding(H5InviterActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5InviterActivity_ViewBinding(H5InviterActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RelativeLayout.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  /**
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    H5InviterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancle2 = null;
    target.webView = null;
  }
}
