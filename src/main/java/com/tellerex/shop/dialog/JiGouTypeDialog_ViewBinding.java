/*
 * Assigns JiGouTypeDialog's seven view fields from its layout and clears them on unbind. It
 * attaches no click listeners, since the dialog registers itself in initUI.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class JiGouTypeDialog_ViewBinding implements Unbinder {
  private JiGouTypeDialog target;

  /**
   * Uses the window decor view as the root for lookups, so setContentView must run first.
   */
  public JiGouTypeDialog_ViewBinding(JiGouTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiGouTypeDialog_ViewBinding(JiGouTypeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.seleteMinying = Utils.findRequiredViewAsType(source, R.id.selete_minying, "field 'seleteMinying'", ImageView.class);
    target.minyingLayout = Utils.findRequiredViewAsType(source, R.id.minying_layout, "field 'minyingLayout'", RelativeLayout.class);
    target.seleteGongli = Utils.findRequiredViewAsType(source, R.id.selete_gongli, "field 'seleteGongli'", ImageView.class);
    target.gongliLayout = Utils.findRequiredViewAsType(source, R.id.gongli_layout, "field 'gongliLayout'", RelativeLayout.class);
    target.seleteQiye = Utils.findRequiredViewAsType(source, R.id.selete_qiye, "field 'seleteQiye'", ImageView.class);
    target.qiyeLayout = Utils.findRequiredViewAsType(source, R.id.qiye_layout, "field 'qiyeLayout'", RelativeLayout.class);
    target.ibtCancle = Utils.findRequiredViewAsType(source, R.id.ibt_cancle, "field 'ibtCancle'", Button.class);
  }

  @Override
  public void unbind() {
    JiGouTypeDialog target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seleteMinying = null;
    target.minyingLayout = null;
    target.seleteGongli = null;
    target.gongliLayout = null;
    target.seleteQiye = null;
    target.qiyeLayout = null;
    target.ibtCancle = null;
  }
}
