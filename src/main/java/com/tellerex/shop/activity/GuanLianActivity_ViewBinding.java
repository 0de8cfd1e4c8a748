/*
 * Connects GuanLianActivity's annotated view fields to the views of a layout and clears them
 * again. The constructor looks up each view by ID in the given root and assigns it, cast to the
 * field's type. unbind nulls every field and drops the target, so a second call fails.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GuanLianActivity_ViewBinding implements Unbinder {
  private GuanLianActivity target;

  public GuanLianActivity_ViewBinding(GuanLianActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public GuanLianActivity_ViewBinding(GuanLianActivity target, View source) {
    this.target = target;

    // A missing view or a view of another type fails binding at once with a message naming the
    // field.
    target.quick_link = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quick_link'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Declared as a plain View, so no type check or cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", ImageView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.weixinLayout = Utils.findRequiredViewAsType(source, R.id.weixin_layout, "field 'weixinLayout'", RelativeLayout.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", ImageView.class);
    target.mobileInfo = Utils.findRequiredViewAsType(source, R.id.mobile_info, "field 'mobileInfo'", TextView.class);
    target.sign4 = Utils.findRequiredViewAsType(source, R.id.sign4, "field 'sign4'", ImageView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.shoujiLayout = Utils.findRequiredViewAsType(source, R.id.shouji_layout, "field 'shoujiLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuanLianActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quick_link = null;
    target.btnCancle2 = null;
    target.title = null;
    target.view = null;
    target.sign = null;
    target.sign2 = null;
    target.info1 = null;
    target.weixinLayout = null;
    target.sign3 = null;
    target.mobileInfo = null;
    target.sign4 = null;
    target.info2 = null;
    target.shoujiLayout = null;
  }
}
