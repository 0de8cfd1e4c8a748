/*
 * Connects MesActivityFragment's four view fields to their layout ids when the binding is created,
 * and sets them back to null in unbind. The list field is bound to the recycleAttribute id, so
 * that id must exist in the fragment's layout.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class MesActivityFragment_ViewBinding implements Unbinder {
  private MesActivityFragment target;

  public MesActivityFragment_ViewBinding(MesActivityFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleAttribute, "field 'recycleView'", RecyclerView.class);
    target.tvNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tvNoDataText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imageNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MesActivityFragment target = this.target;
    // The first unbind call nulls target, so any later call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvNoDataText = null;
    target.llNoData = null;
    target.imageNoData = null;
  }
}
