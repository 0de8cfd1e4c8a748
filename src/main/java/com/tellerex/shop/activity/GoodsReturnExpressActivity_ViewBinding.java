/*
 * Connects GoodsReturnExpressActivity's fields to the views in its layout, routes four views'
 * clicks to onViewClicked, and undoes all of this in unbind. The one-argument constructor searches
 * the window's decor view. The two-argument constructor looks up each view by id and fails with
 * the quoted field description when a required view is missing or of the wrong type. The four
 * clickable views are also kept here so that unbind can detach their listeners. unbind nulls the
 * target reference first, so calling it a second time throws.
 */
package com.tellerex.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellerex.shop.R;

public class GoodsReturnExpressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it to mark the bindings as cleared.
   */
  private GoodsReturnExpressActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them.
   */
  private View btnSaleCopyView;
  private View btGoodsReturnExpressView;
  private View btGoodsReturnOrderView;
  private View tvBottomBtnView;

  public GoodsReturnExpressActivity_ViewBinding(GoodsReturnExpressActivity target) {
    // Uses the activity window's decor view as the lookup root, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsReturnExpressActivity_ViewBinding(final GoodsReturnExpressActivity target,
      View source) {
    this.target = target;

    View view;
    target.quickLink = Utils.findRequiredViewAsType(source, R.id.quick_link, "field 'quickLink'", RelativeLayout.class);
    target.btnCancle2 = Utils.findRequiredViewAsType(source, R.id.btn_cancle2, "field 'btnCancle2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", TextView.class);
    target.rlSaleAddress = Utils.findRequiredViewAsType(source, R.id.rl_sale_address, "field 'rlSaleAddress'", RelativeLayout.class);
    // Clickable views are fetched as plain Views first, so the same instance can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_sale_copy, "field 'btnSaleCopy' and method 'onViewClicked'");
    target.btnSaleCopy = Utils.castView(view, R.id.btn_sale_copy, "field 'btnSaleCopy'", TextView.class);
    btnSaleCopyView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsReturnInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_return_info, "field 'llGoodsReturnInfo'", LinearLayout.class);
    target.tvGoodsReturnExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_return_express_num, "field 'tvGoodsReturnExpressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_goods_return_express, "field 'btGoodsReturnExpress' and method 'onViewClicked'");
    target.btGoodsReturnExpress = Utils.castView(view, R.id.bt_goods_return_express, "field 'btGoodsReturnExpress'", TextView.class);
    btGoodsReturnExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goods_return_order, "field 'btGoodsReturnOrder' and method 'onViewClicked'");
    target.btGoodsReturnOrder = Utils.castView(view, R.id.bt_goods_return_order, "field 'btGoodsReturnOrder'", TextView.class);
    btGoodsReturnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine is declared as a plain View, so it needs no cast.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn' and method 'onViewClicked'");
    target.tvBottomBtn = Utils.castView(view, R.id.tv_bottom_btn, "field 'tvBottomBtn'", TextView.class);
    tvBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goodsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsReturnExpressActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.quickLink = null;
    target.btnCancle2 = null;
    target.title = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.zipCode = null;
    target.rlSaleAddress = null;
    target.btnSaleCopy = null;
    target.llGoodsReturnInfo = null;
    target.tvGoodsReturnExpressNum = null;
    target.btGoodsReturnExpress = null;
    target.btGoodsReturnOrder = null;
    target.vLine = null;
    target.tvBottomBtn = null;
    target.goodsRecyclerView = null;

    // Detaches each listener and drops the view reference, so the views no longer point back to
    // the activity.
    btnSaleCopyView.setOnClickListener(null);
    btnSaleCopyView = null;
    btGoodsReturnExpressView.setOnClickListener(null);
    btGoodsReturnExpressView = null;
    btGoodsReturnOrderView.setOnClickListener(null);
    btGoodsReturnOrderView = null;
    tvBottomBtnView.setOnClickListener(null);
    tvBottomBtnView = null;
  }
}
