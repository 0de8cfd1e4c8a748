/*
 * Assigns each bound field of a YouhuiquanDialog from its view tree and clears the fields again on
 * unbind. The one-argument constructor searches the dialog's decor view, so the content view must
 * already be set. Every lookup is required, so a missing id fails at bind time instead of leaving
 * a null field. After unbind the dialog's fields are null, and a second unbind throws.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class YouhuiquanDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as spent.
   */
  private YouhuiquanDialog target;

  public YouhuiquanDialog_ViewBinding(YouhuiquanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public YouhuiquanDialog_ViewBinding(YouhuiquanDialog target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a layout that lacks the id, or has a view of
    // another type there, reports which field failed.
    target.btnOut = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btnOut'", ImageView.class);
    target.textKeyong = Utils.findRequiredViewAsType(source, R.id.text_keyong, "field 'textKeyong'", TextView.class);
    target.textBukeyong = Utils.findRequiredViewAsType(source, R.id.text_bukeyong, "field 'textBukeyong'", TextView.class);
    target.rlNoUse = Utils.findRequiredViewAsType(source, R.id.rl_no_use_coupon, "field 'rlNoUse'", RelativeLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select_no_use, "field 'imgSelect'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", LinearLayout.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.onlyConfirm = Utils.findRequiredViewAsType(source, R.id.only_confirm, "field 'onlyConfirm'", Button.class);
    target.vieUnUse = Utils.findRequiredView(source, R.id.vieUnUse, "field 'vieUnUse'");
    target.viewUse = Utils.findRequiredView(source, R.id.viewUse, "field 'viewUse'");
    target.infoTips = Utils.findRequiredViewAsType(source, R.id.info_tips, "field 'infoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    YouhuiquanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOut = null;
    target.textKeyong = null;
    target.textBukeyong = null;
    target.rlNoUse = null;
    target.imgSelect = null;
    target.sign = null;
    target.lineLayout = null;
    target.scrollView = null;
    target.onlyConfirm = null;
    target.vieUnUse = null;
    target.viewUse = null;
    target.infoTips = null;
  }
}
