/*
 * ButterKnife binding for AfterSale_GoodsFragment. The constructor looks up each bound view id in
 * the inflated source view and assigns it to the matching fragment field, failing if a view is
 * missing or has the wrong type. unbind nulls the same fields and may run only once.
 */
package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class AfterSale_GoodsFragment_ViewBinding implements Unbinder {
  private AfterSale_GoodsFragment target;

  /**
   * The assignment order follows the fields' declaration order in the fragment. The string
   * argument names the field in the error raised when a lookup fails.
   */
  public AfterSale_GoodsFragment_ViewBinding(AfterSale_GoodsFragment target, View source) {
    this.target = target;

    target.btn_select_all = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'btn_select_all'", ImageView.class);
    target.moneyCounter = Utils.findRequiredViewAsType(source, R.id.money_counter, "field 'moneyCounter'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    target.commonInfo = Utils.findRequiredViewAsType(source, R.id.common_info, "field 'commonInfo'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    AfterSale_GoodsFragment target = this.target;
    // A second unbind call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_select_all = null;
    target.moneyCounter = null;
    target.tvSelectAll = null;
    target.commonInfo = null;
    target.btnConfirm = null;
    target.downLayout = null;
    target.title = null;
    target.llSelectAll = null;
    target.listview = null;
  }
}
