/*
 * Attaches the four views a MesNoticeTwoFragment needs (a list, a no-data text, a layout and an
 * image) from a given root view, and clears them again on unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails in the constructor and not later when the fragment
 * first uses the field.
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

public class MesNoticeTwoFragment_ViewBinding implements Unbinder {
  private MesNoticeTwoFragment target;

  public MesNoticeTwoFragment_ViewBinding(MesNoticeTwoFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleAttribute, "field 'recycleView'", RecyclerView.class);
    target.tvNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tvNoDataText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imageNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MesNoticeTwoFragment target = this.target;
    // unbind may run only once per binding; a second call throws because the first call has
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvNoDataText = null;
    target.llNoData = null;
    target.imageNoData = null;
  }
}
