/*
 * Connects the search-entry screen's views to fields of its activity, and later disconnects them.
 * The constructor looks up each view by resource id inside a source view and assigns it to the
 * matching activity field. unbind() nulls those same fields. Binding must happen after the
 * activity's layout is set, because every lookup is required, and unbind() may run only once per
 * binding.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellerex.shop.R;

public class SearchMidActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; a null value marks the binding as already cleared.
   */
  private SearchMidActivity target;

  @UiThread
  public SearchMidActivity_ViewBinding(SearchMidActivity target) {
    // Searches the whole window content through the decor view, so the activity's window must
    // exist and its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMidActivity_ViewBinding(SearchMidActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class. A layout lacking any of these sixteen views therefore stops binding part
    // way, with the earlier fields already assigned.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnDoserarch = Utils.findRequiredViewAsType(source, R.id.btn_doserarch, "field 'btnDoserarch'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelsView'", LabelsView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.rl_now_hot = Utils.findRequiredViewAsType(source, R.id.rl_now_hot, "field 'rl_now_hot'", RelativeLayout.class);
    target.clearInput = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clearInput'", ImageView.class);
    target.labelViewNow = Utils.findRequiredViewAsType(source, R.id.labelViewNow, "field 'labelViewNow'", LabelsView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewHotGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewHot, "field 'recyclerViewHotGoods'", RecyclerView.class);
    target.linearLayoutHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'linearLayoutHot'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.img_delete_history = Utils.findRequiredViewAsType(source, R.id.img_delete_history, "field 'img_delete_history'", ImageView.class);
    target.tv_no_history = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tv_no_history'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMidActivity target = this.target;
    // A second call ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding holds no activity reference once unbind() returns.
    this.target = null;

    // Drops every view reference held by the activity. This binding set no listeners, so there is
    // nothing else to detach.
    target.imgBack = null;
    target.btnDoserarch = null;
    target.labelsView = null;
    target.editText = null;
    target.rl_history = null;
    target.ll_history = null;
    target.rl_now_hot = null;
    target.clearInput = null;
    target.labelViewNow = null;
    target.recyclerViewSearch = null;
    target.recyclerViewHotGoods = null;
    target.linearLayoutHot = null;
    target.tvHistory = null;
    target.tvNoData = null;
    target.img_delete_history = null;
    target.tv_no_history = null;
  }
}
