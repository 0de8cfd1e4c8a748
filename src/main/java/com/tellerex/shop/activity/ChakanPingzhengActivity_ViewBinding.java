/*
 * Connects ChakanPingzhengActivity's three ImageViews and toolbar to their layout views when
 * constructed, and clears those fields again in unbind, which may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class ChakanPingzhengActivity_ViewBinding implements Unbinder {
  private ChakanPingzhengActivity target;

  public ChakanPingzhengActivity_ViewBinding(ChakanPingzhengActivity target) {
    // Without an explicit root, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChakanPingzhengActivity_ViewBinding(ChakanPingzhengActivity target, View source) {
    this.target = target;

    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChakanPingzhengActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.toolbar = null;
  }
}
