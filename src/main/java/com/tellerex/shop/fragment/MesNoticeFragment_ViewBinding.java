package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

/**
 * Fills MesNoticeFragment's four view fields from the inflated layout by id. Each lookup is
 * required, so a missing view or a different type fails at bind time.
 */
public class MesNoticeFragment_ViewBinding implements Unbinder {
  private MesNoticeFragment target;

  public MesNoticeFragment_ViewBinding(MesNoticeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleAttribute, "field 'recycleView'", RecyclerView.class);
    target.tvNoDataText = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tvNoDataText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.imageNoData = Utils.findRequiredViewAsType(source, R.id.img_nodata, "field 'imageNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MesNoticeFragment target = this.target;
    // Unbinding twice throws. The target is dropped first, then its view fields are nulled so the
    // fragment stops holding the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvNoDataText = null;
    target.llNoData = null;
    target.imageNoData = null;
  }
}
