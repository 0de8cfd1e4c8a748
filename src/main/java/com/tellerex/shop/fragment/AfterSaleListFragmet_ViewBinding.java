/*
 * Connects the six @BindView fields of AfterSaleListFragmet to views in the inflated layout, and
 * clears them again. The constructor looks each view up by id through ButterKnife's
 * Utils.findRequiredViewAsType, which also checks the expected type. unbind nulls the same fields.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RefreshLayout;
import com.tellerex.shop.R;

public class AfterSaleListFragmet_ViewBinding implements Unbinder {
  private AfterSaleListFragmet target;

  public AfterSaleListFragmet_ViewBinding(AfterSaleListFragmet target, View source) {
    this.target = target;

    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", ImageView.class);
  }

  @Override
  public void unbind() {
    AfterSaleListFragmet target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the old layout.
    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.layoutListview = null;
    target.refreshLayout = null;
    target.imgNothing = null;
  }
}
