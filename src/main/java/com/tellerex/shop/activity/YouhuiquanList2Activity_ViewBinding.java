/*
 * Looks up each view field of YouhuiquanList2Activity by id under a root view and assigns it, and
 * clears the same fields on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup throws if the id is absent, and the typed ones also throw if the
 * view has another class.
 */
package com.tellerex.shop.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RefreshLayout;
import com.tellerex.shop.R;

public class YouhuiquanList2Activity_ViewBinding implements Unbinder {
  private YouhuiquanList2Activity target;

  @UiThread
  public YouhuiquanList2Activity_ViewBinding(YouhuiquanList2Activity target) {
    // Delegates with the whole window as the search root, so every id must exist somewhere in the
    // content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouhuiquanList2Activity_ViewBinding(YouhuiquanList2Activity target, View source) {
    this.target = target;

    // The string names the field in the error thrown when this id is missing or has the wrong
    // type.
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", ImageView.class);
    target.weishiyong = Utils.findRequiredViewAsType(source, R.id.weishiyong, "field 'weishiyong'", TextView.class);
    // The indicator lines are bound as plain View, so no cast happens for them.
    target.weishiyongLine = Utils.findRequiredView(source, R.id.weishiyong_line, "field 'weishiyongLine'");
    target.yishiyong = Utils.findRequiredViewAsType(source, R.id.yishiyong, "field 'yishiyong'", TextView.class);
    target.yishiyongLine = Utils.findRequiredView(source, R.id.yishiyong_line, "field 'yishiyongLine'");
    target.yishixiao = Utils.findRequiredViewAsType(source, R.id.yishixiao, "field 'yishixiao'", TextView.class);
    target.yishixiaoLine = Utils.findRequiredView(source, R.id.yishixiao_line, "field 'yishixiaoLine'");
    target.rlCounponCenter = Utils.findRequiredViewAsType(source, R.id.rl_coupon_center, "field 'rlCounponCenter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouhuiquanList2Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind fails at the
    // check above.
    this.target = null;

    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.listView = null;
    target.refreshLayout = null;
    target.imgNothing = null;
    target.weishiyong = null;
    target.weishiyongLine = null;
    target.yishiyong = null;
    target.yishiyongLine = null;
    target.yishixiao = null;
    target.yishixiaoLine = null;
    target.rlCounponCenter = null;
  }
}
