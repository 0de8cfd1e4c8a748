/*
 * Binds ShareDayImageFragment's two image views, save button and content layout, and routes
 * save-button clicks to the fragment's no-argument onViewClicked. The button is also kept in
 * view2131362025 so that unbind can detach its listener after nulling the fragment's fields.
 * unbind throws IllegalStateException if it is called a second time.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class ShareDayImageFragment_ViewBinding implements Unbinder {
  private ShareDayImageFragment target;

  private View view2131362025;

  public ShareDayImageFragment_ViewBinding(final ShareDayImageFragment target, View source) {
    this.target = target;

    View view;
    target.img_sanner = Utils.findRequiredViewAsType(source, R.id.img_sanner, "field 'img_sanner'", ImageView.class);
    target.roundImg = Utils.findRequiredViewAsType(source, R.id.round_img, "field 'roundImg'", RoundedImageView.class);
    // The button is fetched untyped and then cast, because the same View also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save_img, "field 'btnSaveImg' and method 'onViewClicked'");
    target.btnSaveImg = Utils.castView(view, R.id.btn_save_img, "field 'btnSaveImg'", Button.class);
    view2131362025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareDayImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_sanner = null;
    target.roundImg = null;
    target.btnSaveImg = null;
    target.llContent = null;

    // Clearing the listener drops the anonymous class's reference to target.
    view2131362025.setOnClickListener(null);
    view2131362025 = null;
  }
}
