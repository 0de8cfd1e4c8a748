/*
 * Binds the views of CuXiaoGoodsListActivity's layout to that activity's fields and routes clicks
 * on five of them to its single onClick(View) handler. The constructor looks up each id under a
 * given root view and stores the found view in the target field. For each clickable view it also
 * keeps the view in a private field so that unbind can remove the listener later. unbind may run
 * only once: it clears every bound field on the activity, detaches the five listeners and drops
 * its own references.
 */
package com.tellerex.shop.activity.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellerex.shop.R;

public class CuXiaoGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private CuXiaoGoodsListActivity target;

  /**
   * The five View fields below keep the clickable views, which are the only ones whose listeners
   * unbind must reset.
   */
  private View imgBackView;

  private View clearInputView;

  private View btnDoserarchView;

  private View imgShopView;

  private View btnConfirmDoView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view when this runs.
   */
  public CuXiaoGoodsListActivity_ViewBinding(CuXiaoGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CuXiaoGoodsListActivity_ViewBinding(final CuXiaoGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so binding fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Each of the five listeners passes the clicked view to the same target.onClick, which tells
    // the buttons apart by the view it receives. The debouncing base class drops a click that
    // follows too closely on one it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws when the view in the layout
    // is not an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clear_input, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_doserarch, "field 'btnDoserarch' and method 'onClick'");
    target.btnDoserarch = Utils.castView(view, R.id.btn_doserarch, "field 'btnDoserarch'", TextView.class);
    btnDoserarchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", NestedScrollView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgShop, "field 'imgShop' and method 'onClick'");
    target.imgShop = Utils.castView(view, R.id.imgShop, "field 'imgShop'", ImageView.class);
    imgShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadBottom = Utils.findRequiredViewAsType(source, R.id.load_bottom, "field 'loadBottom'", LinearLayout.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.llHeji = Utils.findRequiredViewAsType(source, R.id.ll_heji, "field 'llHeji'", LinearLayout.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_do, "field 'btnConfirmDo' and method 'onClick'");
    target.btnConfirmDo = Utils.castView(view, R.id.btn_confirm_do, "field 'btnConfirmDo'", Button.class);
    btnConfirmDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CuXiaoGoodsListActivity target = this.target;
    // A second unbind call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.editText = null;
    target.clearInput = null;
    target.btnDoserarch = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.freshLayout = null;
    target.rlNoData = null;
    target.imgShop = null;
    target.loadBottom = null;
    target.tvGoodsAmount = null;
    target.llHeji = null;
    target.tvDiscountAmount = null;
    target.btnConfirmDo = null;
    target.rlBottomView = null;

    // Each listener holds a reference to the activity, so clearing them cuts the link from these
    // views back to it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    btnDoserarchView.setOnClickListener(null);
    btnDoserarchView = null;
    imgShopView.setOnClickListener(null);
    imgShopView = null;
    btnConfirmDoView.setOnClickListener(null);
    btnConfirmDoView = null;
  }
}
