/*
 * Binds GudongTypeDialog's seven view fields, three ImageView and RelativeLayout pairs plus the
 * cancel Button, to views found by id under a root view, and clears them again in unbind. The
 * one-argument constructor searches the dialog's decor view, so the content view must already be
 * set. unbind throws IllegalStateException if called twice, and drops its reference to the dialog
 * before setting the fields to null.
 */
package com.tellerex.shop.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GudongTypeDialog_ViewBinding implements Unbinder {
  private GudongTypeDialog target;

  @UiThread
  public GudongTypeDialog_ViewBinding(GudongTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GudongTypeDialog_ViewBinding(GudongTypeDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the requested class.
    target.seleteSiren = Utils.findRequiredViewAsType(source, R.id.selete_siren, "field 'seleteSiren'", ImageView.class);
    target.sirenLayout = Utils.findRequiredViewAsType(source, R.id.siren_layout, "field 'sirenLayout'", RelativeLayout.class);
    target.seleteHegu = Utils.findRequiredViewAsType(source, R.id.selete_hegu, "field 'seleteHegu'", ImageView.class);
    target.heguLayout = Utils.findRequiredViewAsType(source, R.id.hegu_layout, "field 'heguLayout'", RelativeLayout.class);
    target.seleteTouzijituan = Utils.findRequiredViewAsType(source, R.id.selete_touzijituan, "field 'seleteTouzijituan'", ImageView.class);
    target.touzijituanLayout = Utils.findRequiredViewAsType(source, R.id.touzijituan_layout, "field 'touzijituanLayout'", RelativeLayout.class);
    target.ibtCancle = Utils.findRequiredViewAsType(source, R.id.ibt_cancle, "field 'ibtCancle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GudongTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seleteSiren = null;
    target.sirenLayout = null;
    target.seleteHegu = null;
    target.heguLayout = null;
    target.seleteTouzijituan = null;
    target.touzijituanLayout = null;
    target.ibtCancle = null;
  }
}
