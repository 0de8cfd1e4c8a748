/*
 * Binds the four view fields of MesActivityTwoFragment to views found by id in the given root
 * view, and sets them back to null on unbind.
 */
package com.tellerex.shop.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MesActivityTwoFragment_ViewBinding implements Unbinder {
  private MesActivityTwoFragment target;

  /**
   * Each lookup requires a view with that id and type; the quoted text names the field in the
   * failure message.
   */
  public MesActivityTwoFragment_ViewBinding(MesActivityTwoFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleAttribute, "field 'recycleView'", RecyclerView.class);
    target.tvNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tvNoDataText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imageNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MesActivityTwoFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvNoDataText = null;
    target.llNoData = null;
    target.imageNoData = null;
  }
}
