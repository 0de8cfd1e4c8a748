package com.tellerex.shop.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * ButterKnife's binding of GoodsWebViewFragment (missing from the sources, where the other
 * fragments have theirs): binds its web view in the view that BaseLazyFragment inflates.
 */
public class GoodsWebViewFragment_ViewBinding implements Unbinder {
  private GoodsWebViewFragment target;

  public GoodsWebViewFragment_ViewBinding(GoodsWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_for_video, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    GoodsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
