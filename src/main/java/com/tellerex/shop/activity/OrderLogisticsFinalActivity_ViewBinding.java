/*
 * Binds the twelve view fields of OrderLogisticsFinalActivity to views in its layout and releases
 * them on unbind. The one-argument constructor searches the window's decor view, so it only works
 * after setContentView has run; the two-argument form searches the given root view instead.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

//订单物流页面最后一个  详细  页面

public class OrderLogisticsFinalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private OrderLogisticsFinalActivity target;

  public OrderLogisticsFinalActivity_ViewBinding(OrderLogisticsFinalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderLogisticsFinalActivity_ViewBinding(OrderLogisticsFinalActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or has another view
    // type, so every listed id must exist in the layout with that type.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.dingdanbianhao = Utils.findRequiredViewAsType(source, R.id.dingdanbianhao, "field 'dingdanbianhao'", TextView.class);
    target.sign2 = Utils.findRequiredViewAsType(source, R.id.sign2, "field 'sign2'", TextView.class);
    target.wuliugongsi = Utils.findRequiredViewAsType(source, R.id.wuliugongsi, "field 'wuliugongsi'", TextView.class);
    target.sign3 = Utils.findRequiredViewAsType(source, R.id.sign3, "field 'sign3'", TextView.class);
    target.yundanhaoma = Utils.findRequiredViewAsType(source, R.id.yundanhaoma, "field 'yundanhaoma'", TextView.class);
    target.sign4 = Utils.findRequiredViewAsType(source, R.id.sign4, "field 'sign4'", TextView.class);
    target.fahuoshijian = Utils.findRequiredViewAsType(source, R.id.fahuoshijian, "field 'fahuoshijian'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderLogisticsFinalActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.listLayout = null;
    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.sign = null;
    target.dingdanbianhao = null;
    target.sign2 = null;
    target.wuliugongsi = null;
    target.sign3 = null;
    target.yundanhaoma = null;
    target.sign4 = null;
    target.fahuoshijian = null;
  }
}
