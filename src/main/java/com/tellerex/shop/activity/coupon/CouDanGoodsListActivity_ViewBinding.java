/*
 * Binds the activity's view fields to views found by id under a source view and wires a debounced
 * click on btnCharge to the activity's btnCharge method. unbind undoes both, once only.
 */
package com.tellerex.shop.activity.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lib_common.ui.RoundImageView;
import com.tellerex.shop.R;

public class CouDanGoodsListActivity_ViewBinding implements Unbinder {
  private CouDanGoodsListActivity target;

  private View btnChargeView;

  public CouDanGoodsListActivity_ViewBinding(CouDanGoodsListActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouDanGoodsListActivity_ViewBinding(final CouDanGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout has to contain every bound id.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCharge, "field 'btnCharge' and method 'btnCharge'");
    target.btnCharge = Utils.castView(view, R.id.btnCharge, "field 'btnCharge'", Button.class);
    // The button view is kept here so unbind can still remove its listener after the target's
    // field is cleared.
    btnChargeView = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps sends at most one cart
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCharge();
      }
    });
    target.reList = Utils.findRequiredViewAsType(source, R.id.reList, "field 'reList'", RecyclerView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", Toolbar.class);
    target.imgNothing = Utils.findRequiredViewAsType(source, R.id.img_nothing, "field 'imgNothing'", ImageView.class);
    target.toTop = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'toTop'", RoundImageView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouDanGoodsListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.btnCharge = null;
    target.reList = null;
    target.tvCouponName = null;
    target.refreshLayout = null;
    target.imgNoData = null;
    target.tvToolbar = null;
    target.imgNothing = null;
    target.toTop = null;
    target.kefu = null;

      // Removing the listener stops the button from holding on to the activity.
      btnChargeView.setOnClickListener(null);
      btnChargeView = null;

  }
}
