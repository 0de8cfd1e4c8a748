/*
 * Binds the certification photo activity's views for ButterKnife: the constructor looks up each
 * view by id in a root view and assigns it to the matching activity field, and unbind clears those
 * fields again. Binding must happen after the layout is set and before the activity touches its
 * views, and unbind may run only once.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class Renzheng_New_STEP_2Activity_ViewBinding implements Unbinder {
  private Renzheng_New_STEP_2Activity target;

  public Renzheng_New_STEP_2Activity_ViewBinding(Renzheng_New_STEP_2Activity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public Renzheng_New_STEP_2Activity_ViewBinding(Renzheng_New_STEP_2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so every id here must exist in the bound layout.
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.textView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textView28'", TextView.class);
    target.textView32 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'textView32'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.ibtPhotoUpload = Utils.findRequiredViewAsType(source, R.id.ibt_photo_upload, "field 'ibtPhotoUpload'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.textView39 = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'textView39'", TextView.class);
    target.mainTipLayout = Utils.findRequiredViewAsType(source, R.id.main_tip_layout, "field 'mainTipLayout'", LinearLayout.class);
    target.imgTip1 = Utils.findRequiredViewAsType(source, R.id.img_tip_1, "field 'imgTip1'", ImageView.class);
    target.imgTip2 = Utils.findRequiredViewAsType(source, R.id.img_tip_2, "field 'imgTip2'", ImageView.class);
    target.imgTip3 = Utils.findRequiredViewAsType(source, R.id.img_tip_3, "field 'imgTip3'", ImageView.class);
    target.imgRenzhengUploadTip1 = Utils.findRequiredViewAsType(source, R.id.img_renzheng_upload_tip_1, "field 'imgRenzhengUploadTip1'", ImageView.class);
    target.imgRenzhengUploadTip2 = Utils.findRequiredViewAsType(source, R.id.img_renzheng_upload_tip_2, "field 'imgRenzhengUploadTip2'", ImageView.class);
    target.imgRenzhengUploadTip3 = Utils.findRequiredViewAsType(source, R.id.img_renzheng_upload_tip_3, "field 'imgRenzhengUploadTip3'", ImageView.class);
    target.layoutNoUse = Utils.findRequiredViewAsType(source, R.id.layout_no_use, "field 'layoutNoUse'", LinearLayout.class);
    // No click listeners are wired here; the activity registers them itself in onCreate.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    Renzheng_New_STEP_2Activity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the activity no longer refers to the views after
    // unbinding.
    target.btnCancle2 = null;
    target.textView28 = null;
    target.textView32 = null;
    target.imgPhoto = null;
    target.ibtPhotoUpload = null;
    target.mainLayout = null;
    target.textView39 = null;
    target.mainTipLayout = null;
    target.imgTip1 = null;
    target.imgTip2 = null;
    target.imgTip3 = null;
    target.imgRenzhengUploadTip1 = null;
    target.imgRenzhengUploadTip2 = null;
    target.imgRenzhengUploadTip3 = null;
    target.layoutNoUse = null;
    target.btnSubmit = null;
  }
}
