/*
 * Binds GoodsAttributeFragment's four view fields by id and routes clicks on btn_join to
 * onViewClicked, and unbind undoes both. The button is looked up once as a plain View, cast for
 * its field, and kept in view7f0a00c7 so its listener can be removed later.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;

public class GoodsAttributeFragment_ViewBinding implements Unbinder {
  private GoodsAttributeFragment target;

  private View view7f0a00c7;

  public GoodsAttributeFragment_ViewBinding(final GoodsAttributeFragment target, View source) {
    this.target = target;

    View view;
    target.roundImg = Utils.findRequiredViewAsType(source, R.id.round_img, "field 'roundImg'", RoundedImageView.class);
    target.tvPinpaiName = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_name, "field 'tvPinpaiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    view7f0a00c7 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleAttribute = Utils.findRequiredViewAsType(source, R.id.recycleAttribute, "field 'recycleAttribute'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsAttributeFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundImg = null;
    target.tvPinpaiName = null;
    target.btnJoin = null;
    target.recycleAttribute = null;

    // Removing the listener drops the anonymous listener's reference to the fragment it captured.
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
  }
}
