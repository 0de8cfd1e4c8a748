/*
 * Connects TaoCanGoodsListDialog to its layout by looking up the list and description views into
 * the dialog's fields. It also sends taps on the confirm text and the close icon to the dialog's
 * btn_add_card and imgClose methods. unbind undoes this once, clearing the fields and the
 * listeners so the views no longer reach the dialog.
 */
package com.tellerex.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class TaoCanGoodsListDialog_ViewBinding implements Unbinder {
  private TaoCanGoodsListDialog target;

  private View viewTvConfirm;

  private View viewImgClose;

  @UiThread
  public TaoCanGoodsListDialog_ViewBinding(TaoCanGoodsListDialog target) {
    // With no view given, the lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoCanGoodsListDialog_ViewBinding(final TaoCanGoodsListDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerViewSpec = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewSpec'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'btn_add_card'");
    viewTvConfirm = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls btn_add_card only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add_card();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgClose'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoCanGoodsListDialog target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSpec = null;
    target.tvDesc = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
